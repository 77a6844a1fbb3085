// Stand-in for Ponder's SceneBuilder (and its parts): each instruction is a line of a transcript.
package net.createmod.ponder.api.scene;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.phys.Vec3;

public class SceneBuilder {
    private final List<String> transcript = new ArrayList<>();

    public List<String> getTranscript() { return transcript; }

    public SceneBuilder addInstruction(String line) {
        transcript.add(line);
        return this;
    }

    /**
     * Returns itself, whereas Ponder returns separate world, overlay and effects instruction
     * objects.
     */
    public SceneBuilder world() { return this; }
    public SceneBuilder overlay() { return this; }
    public SceneBuilder effects() { return this; }

    public void title(String id, String title) { addInstruction("title " + id + ": " + title); }
    public void configureBasePlate(int x, int z, int size) { addInstruction("basePlate " + x + " " + z + " " + size); }
    public void showBasePlate() { addInstruction("showBasePlate"); }
    public void idle(int ticks) { addInstruction("idle " + ticks); }
    public void showSection(BlockPos at, Direction from) { addInstruction("showSection " + at + " " + from); }
    public void destroyBlock(BlockPos pos) { addInstruction("destroyBlock " + pos); }
    public void markAsFinished() { addInstruction("markAsFinished"); }
    public SceneBuilder showText(int ticks) { return addInstruction("showText " + ticks); }
    public SceneBuilder text(String text) { return addInstruction("text " + text); }
    public SceneBuilder pointAt(Vec3 target) { return addInstruction("pointAt " + target); }
    public SceneBuilder placeNearTarget() { return addInstruction("placeNearTarget"); }
    public SceneBuilder attachKeyFrame() { return addInstruction("keyFrame"); }
    /**
     * Returns a description string, whereas Ponder returns a particle emitter object.
     */
    public String simpleParticleEmitter(String particle, Vec3 motion) { return particle + " moving " + motion; }
    public void emitParticles(Vec3 at, String emitter, float amount, int times) {
        addInstruction("emitParticles " + emitter + " at " + at + ", " + amount + " x " + times);
    }
}
