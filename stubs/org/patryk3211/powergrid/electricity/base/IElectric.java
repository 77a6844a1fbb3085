// Stand-in for Create: Power Grid's IElectric.
package org.patryk3211.powergrid.electricity.base;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public interface IElectric {
    int terminalCount();
    ITerminalPlacement terminal(BlockState state, int index);
    ITerminalPlacement terminalAt(BlockState state, Vec3 hit);
    int terminalIndexAt(BlockState state, Vec3 hit);
    boolean accepts(ItemStack stack);
    ElectricBehaviour getBehaviour(Level level, BlockPos pos, BlockState state);
    InteractionResult onWire(BlockState state, UseOnContext context);
}
