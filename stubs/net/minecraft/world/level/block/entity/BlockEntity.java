// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos pos;
    private Level level;

    /**
     * Takes no block state argument, unlike Minecraft's constructor.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos) {
        this.type = type;
        this.pos = pos;
    }

    public BlockEntityType<?> getType() { return type; }
    public BlockPos getBlockPos() { return pos; }
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }

    /** What the block's ticker runs each level tick. */
    public void tick() {}
}
