package com.seltavel.grid;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

import org.patryk3211.powergrid.electricity.base.ElectricBehaviour;
import org.patryk3211.powergrid.electricity.base.ElectricBlockEntity;
import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;
import org.patryk3211.powergrid.electricity.wire.BaseWireEntity;
import org.patryk3211.powergrid.electricity.wire.IWireEndpoint;

/**
 * Grid-voltage probe for CC block entities.
 *
 * <p>Scans the voltage of any grid terminals adjacent to (or wired into) a block. The
 * mixins use {@link #getVoltage(Level, BlockPos)} to gate on/off and trigger
 * {@link #explode(Level, BlockPos)} on overvoltage.
 */
public final class PowerGridSupport {

    /** Minimum time between explosions for the same block. */
    private static final long EXPLODE_COOLDOWN_MS = 5_000L;
    /**
     * Keyed by position, so a new block placed at the same spot inherits the cooldown.
     */
    private static final Map<BlockPos, Long> lastExplode = new HashMap<>();

    private PowerGridSupport() {}

    /**
     * @return the highest terminal voltage found among grid devices and wires touching
     *         this position, or {@code 0.0} if nothing is attached. Server-side only.
     */
    public static double getVoltage(Level level, BlockPos pos) {
        // Client levels always read 0 V.
        if (level.isClientSide) return 0.0;
        // Starting at 0 means negative terminal voltages never raise the result; if every
        // neighbour is negative, this returns 0.
        double max = 0.0;

        for (Direction dir : Direction.values()) {
            BlockEntity be = level.getBlockEntity(pos.relative(dir));
            // Only terminal 0 of each neighbouring device is sampled.
            if (be instanceof ElectricBlockEntity electric) {
                ElectricBehaviour behaviour = electric.getElectricBehaviour();
                if (behaviour != null && behaviour.hasTerminal(0)) {
                    max = Math.max(max, behaviour.getTerminal(0).getStateValue());
                }
            }
        }

        // AABB(pos) is the block's own unit cube, so only wires overlapping it count. Both ends of
        // each such wire are read, and the higher voltage wins.
        for (BaseWireEntity wire : level.getEntitiesOfClass(BaseWireEntity.class, new AABB(pos))) {
            max = Math.max(max, nodeVoltage(level, wire.getEndpoint1()));
            max = Math.max(max, nodeVoltage(level, wire.getEndpoint2()));
        }

        return max;
    }

    private static double nodeVoltage(Level level, IWireEndpoint endpoint) {
        // A missing endpoint or node contributes 0 V rather than failing.
        if (endpoint == null) return 0.0;
        OwnedFloatingNode node = endpoint.getNode(level);
        return node == null ? 0.0 : node.getVoltage();
    }

    /** Destroys the given block and triggers a small, non-destructive explosion, throttled. */
    public static void explode(Level level, BlockPos pos) {
        long now = System.currentTimeMillis();
        Long last = lastExplode.get(pos);
        // Example: after an explosion at t ms, a call at t+4999 is skipped and one at t+5000
        // proceeds.
        if (last != null && now - last < EXPLODE_COOLDOWN_MS) return;
        // Bounds the map: once it holds 513 entries, the next explosion that passes the cooldown
        // wipes it, forgetting every position's cooldown.
        if (lastExplode.size() > 512) lastExplode.clear();
        lastExplode.put(pos, now);

        // The block is removed first, without drops. ExplosionInteraction.NONE then gives a
        // radius-3 blast that breaks no further blocks.
        level.destroyBlock(pos, false);
        level.explode(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
            3.0F, Level.ExplosionInteraction.NONE);
    }
}
