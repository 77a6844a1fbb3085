// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final BlockPos normal;

    Direction(int x, int y, int z) { normal = new BlockPos(x, y, z); }

    /**
     * Returns a BlockPos here, whereas Minecraft's Direction gives its normal as a Vec3i.
     */
    public BlockPos getNormal() { return normal; }

    public Direction getOpposite() { return values()[ordinal() ^ 1]; }

    /** Turned a quarter to the left, seen from above. */
    public Direction getCounterClockWise() {
        return switch (this) {
            case NORTH -> WEST;
            case WEST -> SOUTH;
            case SOUTH -> EAST;
            case EAST -> NORTH;
            default -> throw new IllegalStateException();
        };
    }
}
