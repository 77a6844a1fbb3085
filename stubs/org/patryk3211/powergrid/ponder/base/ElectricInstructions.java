// Stand-in for Create: Power Grid's Ponder instructions: each is a line of the scene's transcript.
package org.patryk3211.powergrid.ponder.base;

import net.createmod.ponder.api.scene.SceneBuilder;
import net.minecraft.core.BlockPos;

public record ElectricInstructions(SceneBuilder builder) {
    public static ElectricInstructions of(SceneBuilder builder) { return new ElectricInstructions(builder); }

    public void connect(BlockPos a, int terminalA, BlockPos b, int terminalB) {
        builder.addInstruction("connect " + a + "#" + terminalA + " to " + b + "#" + terminalB);
    }

    public void setSource(BlockPos source, double voltage) { builder.addInstruction("setSource " + source + " " + voltage + " V"); }
    public void tickFor(int ticks) { builder.addInstruction("tickFor " + ticks); }
    public void unload() { builder.addInstruction("unload"); }
}
