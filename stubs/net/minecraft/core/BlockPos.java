// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos relative(Direction dir) {
        return new BlockPos(getX + dir.getNormal().getX, getY + dir.getNormal().getY, getZ + dir.getNormal().getZ);
    }

    public Vec3 getCenter() { return new Vec3(getX + 0.5, getY + 0.5, getZ + 0.5); }

    /**
     * Minecraft prints BlockPos{x=…, y=…, z=…} instead.
     */
    @Override
    public String toString() { return "(" + getX + ", " + getY + ", " + getZ + ")"; }
}
