// Stand-in for Create: Power Grid's WireItem.
package org.patryk3211.powergrid.electricity.wire;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class WireItem {
    private WireItem() {}

    public static InteractionResultHolder<ItemStack> connect(Level level, ItemStack stack, Player player, IWireEndpoint from, IWireEndpoint to) {
        level.addFreshEntity(new BaseWireEntity(from, to));
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }
}
