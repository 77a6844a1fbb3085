/*
 * Hooks the start of each monitor block tick to apply the voltage band from
 * PowerGridSupport.getVoltage. Above maxVoltage the monitor is blown up and its own tick is
 * skipped; below minVoltage its server terminal is cleared, but the tick still runs. Client-side
 * ticks and monitors without a level are left alone.
 */
package com.seltavel.mixin;

import com.seltavel.config.CCPConfig;
import com.seltavel.grid.PowerGridSupport;

import dan200.computercraft.shared.peripheral.monitor.MonitorBlockEntity;
import dan200.computercraft.shared.peripheral.monitor.ServerMonitor;

import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Grid power-gating for CC monitors.
 *
 * <p>Explodes the monitor on overvoltage and clears its terminal while the voltage is
 * below {@code minVoltage}.
 */
@Mixin(MonitorBlockEntity.class)
public abstract class MonitorBlockEntityMixin {

    @Inject(method = "blockTick", at = @At("HEAD"), cancellable = true)
    private void seltavel$enforcePower(CallbackInfo ci) {
        MonitorBlockEntity self = (MonitorBlockEntity) (Object) this;
        if (self.getLevel() == null || self.getLevel().isClientSide) return;

        ServerLevel level = (ServerLevel) self.getLevel();
        double voltage = PowerGridSupport.getVoltage(level, self.getBlockPos());

        // Tested before the low bound, so overvoltage wins; the tick is cancelled even when
        // explode returns early inside its cooldown.
        if (voltage > CCPConfig.MAX_VOLTAGE.get()) {
            PowerGridSupport.explode(level, self.getBlockPos());
            ci.cancel();
            return;
        }

        // Clearing repeats on every low-voltage tick, and nothing restores the old contents once
        // voltage recovers.
        if (voltage < CCPConfig.MIN_VOLTAGE.get()) {
            ServerMonitor monitor = self.getCachedServerMonitor();
            if (monitor != null && monitor.getTerminal() != null) {
                monitor.getTerminal().clear();
            }
        }
    }
}
