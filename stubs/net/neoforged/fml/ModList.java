// Stand-in for NeoForge's ModList.
package net.neoforged.fml;

import java.util.Set;

public record ModList(Set<String> modIds) {
    static ModList current = new ModList(Set.of());

    public static ModList get() { return current; }

    public boolean isLoaded(String modId) { return modIds.contains(modId); }
}
