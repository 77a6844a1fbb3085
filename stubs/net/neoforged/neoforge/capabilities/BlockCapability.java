// Stand-in for NeoForge's BlockCapability.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.entity.*;

public final class BlockCapability<T, C> {
    private final Map<BlockEntityType<?>, BiFunction<BlockEntity, C, T>> providers = new HashMap<>();

    @SuppressWarnings("unchecked")
    <BE extends BlockEntity> void register(BlockEntityType<BE> type, BiFunction<? super BE, C, T> provider) {
        providers.put(type, (BiFunction<BlockEntity, C, T>) provider);
    }

    public T getCapability(BlockEntity blockEntity, C context) {
        BiFunction<BlockEntity, C, T> provider = providers.get(blockEntity.getType());
        // Keyed by block entity type alone; an unregistered type gives null.
        return provider == null ? null : provider.apply(blockEntity, context);
    }
}
