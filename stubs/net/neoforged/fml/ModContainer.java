// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModContainer(String getModId, Map<ModConfig.Type, ModConfigSpec> getConfigs) {
    public ModContainer(String modId) { this(modId, new EnumMap<>(ModConfig.Type.class)); }

    /**
     * Only stores the spec; ModLoader.load reads its file later.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { getConfigs.put(type, spec); }
}
