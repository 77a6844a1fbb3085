// Stand-in for CC: Tweaked's RegistryEntry; not generic, so that RegistryEntry::id is an exact
// method reference: get() takes its type from where it is used.
package dan200.computercraft.shared.platform;

import net.minecraft.resources.ResourceLocation;

public record RegistryEntry(ResourceLocation id, Object value) {
    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) value;
    }
}
