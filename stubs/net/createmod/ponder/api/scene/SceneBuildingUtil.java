// Stand-in for Ponder's SceneBuildingUtil (and its parts).
package net.createmod.ponder.api.scene;

import net.minecraft.core.*;
import net.minecraft.world.phys.Vec3;

public class SceneBuildingUtil {
    /**
     * Returns itself, whereas Ponder has separate grid, selection and vector utilities.
     */
    public SceneBuildingUtil grid() { return this; }
    public SceneBuildingUtil select() { return this; }
    public SceneBuildingUtil vector() { return this; }

    public BlockPos at(int x, int y, int z) { return new BlockPos(x, y, z); }
    public BlockPos position(BlockPos pos) { return pos; }
    public Vec3 centerOf(BlockPos pos) { return pos.getCenter(); }
    public Vec3 blockSurface(BlockPos pos, Direction face) {
        return centerOf(pos).add(Vec3.atLowerCornerOf(face.getNormal()).scale(0.5));
    }
}
