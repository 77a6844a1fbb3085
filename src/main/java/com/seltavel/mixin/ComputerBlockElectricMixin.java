package com.seltavel.mixin;

import dan200.computercraft.shared.computer.blocks.ComputerBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.patryk3211.powergrid.collections.ModdedDataComponents;
import org.patryk3211.powergrid.electricity.base.ElectricBehaviour;
import org.patryk3211.powergrid.electricity.base.IElectric;
import org.patryk3211.powergrid.electricity.base.ITerminalPlacement;
import org.patryk3211.powergrid.electricity.deviceconnector.IAcceptConnector;
import org.patryk3211.powergrid.electricity.wire.ImaginaryWireEndpoint;
import org.patryk3211.powergrid.electricity.wire.WireConnection;
import org.patryk3211.powergrid.electricity.wire.WireItem;
import org.spongepowered.asm.mixin.Implements;
import org.spongepowered.asm.mixin.Interface;
import org.spongepowered.asm.mixin.Mixin;

/**
 * Makes computer blocks electric devices with two terminal pads that accept wire
 * connections.
 */
@Mixin(ComputerBlock.class)
@Implements({
    // Mixin soft-implements each interface: methods carrying the prefix become that interface's
    // methods. Separate prefixes keep the two interfaces' members apart.
    @Interface(iface = IElectric.class, prefix = "ccpg$"),
    @Interface(iface = IAcceptConnector.class, prefix = "ccpgc$"),
})
public abstract class ComputerBlockElectricMixin {

    /** Block-relative origin of the given terminal pad on a computer facing north. */
    private static Vec3 padOffset(int index) {
        // Index 0 maps to x 0.375 and any other index to 0.625; y and z are fixed, on the z = 1
        // face in block-local coordinates.
        double x = index == 0 ? 0.375 : 0.625;
        return new Vec3(x, 0.3125, 1.0);
    }

    /** World position of the given terminal pad on the back face of the block. */
    private static Vec3 padWorldPos(Level level, BlockPos pos, BlockState state, int index) {
        // Example: facing north, back is south and right is east, so pad 0 sits at centre +
        // (-0.125, -0.1875, 0.5). That is block-local (0.375, 0.3125, 1.0), matching padOffset(0).
        Direction facing = state.getValue(ComputerBlock.FACING);
        Direction back = facing.getOpposite();
        Direction right = back.getCounterClockWise();
        double side = index == 0 ? -0.125 : 0.125;
        return pos.getCenter()
            .add(Vec3.atLowerCornerOf(back.getNormal()).scale(0.5))
            .add(Vec3.atLowerCornerOf(right.getNormal()).scale(side))
            .add(0, -0.1875, 0);
    }

    public boolean ccpgc$isPolarized() {
        return true;
    }

    public int ccpg$terminalCount() {
        return 2;
    }

    public ITerminalPlacement ccpg$terminal(BlockState state, int index) {
        Vec3 origin = padWorldPos(null, new BlockPos(0, 0, 0), state, index);
        return new ITerminalPlacement() {
            // Any hit point is accepted for either pad.
            public boolean check(Vec3 hit) {
                return true;
            }

            public Vec3 getOrigin() {
                return origin;
            }
        };
    }

    /** Picks the terminal to return by the hit's position across the block's back. */
    public ITerminalPlacement ccpg$terminalAt(BlockState state, Vec3 hit) {
        return ccpg$terminal(state, ccpg$terminalIndexAt(state, hit));
    }

    /** Pad 0 for a hit on pad 0's half of the back face, pad 1 otherwise. */
    public int ccpg$terminalIndexAt(BlockState state, Vec3 hit) {
        // floor keeps the fraction in [0, 1) for negative coordinates too: x = -3.2 gives 0.8 and
        // pad 1, where a cast would give -0.2.
        var right = state.getValue(ComputerBlock.FACING).getOpposite().getCounterClockWise().getNormal();
        double across = hit.x * right.getX() + hit.z * right.getZ();
        double rel = across - Math.floor(across);
        return rel < 0.5 ? 0 : 1;
    }

    public boolean ccpg$accepts(ItemStack stack) {
        // Every item stack is accepted.
        return true;
    }

    public ElectricBehaviour ccpg$getBehaviour(Level level, BlockPos pos, BlockState state) {
        return null;
    }

    /**
     * Starts a pending wire connection at the clicked pad, or completes the one
     * already stored on the held item.
     */
    public InteractionResult ccpg$onWire(BlockState state, UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        Vec3 hit = context.getClickLocation();

        int index = ccpg$terminalIndexAt(state, hit);
        Vec3 padWorld = padWorldPos(level, pos, state, index);

        // The endpoint sits at the pad's world position, not at the click point.
        ImaginaryWireEndpoint endpoint = new ImaginaryWireEndpoint(padWorld);
        ItemStack stack = context.getItemInHand();
        WireConnection pending = stack.get(ModdedDataComponents.CONNECTION_DATA.get());
        // The first click stores this pad on the held stack and returns. The second click connects
        // from the stored pad to this one.
        if (pending == null) {
            stack.set(ModdedDataComponents.CONNECTION_DATA.get(), WireConnection.of(endpoint));
            return InteractionResult.SUCCESS;
        }
        InteractionResultHolder<ItemStack> result = WireItem.connect(level, stack, context.getPlayer(),
            pending.endpoint(), endpoint);
        // The pending data is removed whatever connect returned, so a failed attempt starts over
        // on the next click.
        stack.remove(ModdedDataComponents.CONNECTION_DATA.get());
        return result.getResult();
    }
}
