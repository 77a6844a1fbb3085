/*
 * Declares the common config: two grid-voltage thresholds and a per-tick energy draw, all defined
 * on one shared builder and built into SPEC, which the mod constructor registers as a COMMON
 * config.
 */
package com.seltavel.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common config for CC:Tweaked ↔ create-powergrid interop.
 */
public final class CCPConfig {

    /**
     * Each value below is defined on this builder in declaration order, so SPEC must stay the last
     * field built from it.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.DoubleValue MIN_VOLTAGE = BUILDER
        .comment("Minimum grid voltage (in volts) required for a CC computer to turn on and run.")
        .defineInRange("minVoltage", 240.0, 0.0, 1_000_000.0);

    /**
     * Both bounds are inclusive at the edges: with the defaults, 240 to 250 volts keeps machines
     * running, 239.9 is too low and 250.1 explodes.
     */
    public static final ModConfigSpec.DoubleValue MAX_VOLTAGE = BUILDER
        .comment("Grid voltage (in volts) above which a CC computer overloads and explodes.")
        .defineInRange("maxVoltage", 250.0, 0.0, 1_000_000.0);

    public static final ModConfigSpec.IntValue POWER_CONSUMPTION = BUILDER
        .comment("Forge Energy drawn per tick by a running computer (FE/t).")
        .defineInRange("powerConsumption", 8, 0, Integer.MAX_VALUE);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private CCPConfig() {}
}
