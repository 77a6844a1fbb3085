// Stand-in for Minecraft's BlockEntityType.
package net.minecraft.world.level.block.entity;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;

public record BlockEntityType<T extends BlockEntity>(BiFunction<BlockEntityType<T>, BlockPos, T> factory) {
    /**
     * Takes no block state, unlike Minecraft.
     */
    public T create(BlockPos pos) { return factory.apply(this, pos); }
}
