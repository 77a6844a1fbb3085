package com.seltavel.mixin;

import com.seltavel.config.CCPConfig;
import com.seltavel.grid.PowerGridSupport;

import dan200.computercraft.shared.computer.blocks.AbstractComputerBlockEntity;
import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.turtle.blocks.TurtleBlockEntity;

import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Grid-voltage gating for computer block entities.
 *
 * <p>On each server tick, scans the grid voltage adjacent to this computer and either
 * shuts it down (below {@code minVoltage}), turns it back on if this mixin shut it
 * down (at or above {@code minVoltage}), or explodes it (above {@code maxVoltage}),
 * cancelling CC's own tick in that case.
 *
 * <p>Turtles are skipped.
 */
@Mixin(AbstractComputerBlockEntity.class)
public abstract class AbstractComputerBlockEntityMixin {

    /**
     * Held only in memory and starts false, so it marks only shutdowns made by this instance.
     */
    @Unique
    private boolean seltavel$forcedOff = false;

    @Inject(method = "serverTick", at = @At("HEAD"), cancellable = true)
    private void seltavel$enforcePower(CallbackInfo ci) {
        AbstractComputerBlockEntity self = (AbstractComputerBlockEntity) (Object) this;
        // Turtles are computer block entities too; they are left ungated.
        if (self instanceof TurtleBlockEntity) return;
        if (self.getLevel() == null || self.getLevel().isClientSide) return;

        ServerLevel level = (ServerLevel) self.getLevel();
        double voltage = PowerGridSupport.getVoltage(level, self.getBlockPos());

        // Exactly max still runs. Cancelling skips CC's own tick for the block that was just
        // destroyed.
        if (voltage > CCPConfig.MAX_VOLTAGE.get()) {
            PowerGridSupport.explode(level, self.getBlockPos());
            ci.cancel();
            return;
        }

        ServerComputer computer = self.getServerComputer();
        if (voltage < CCPConfig.MIN_VOLTAGE.get()) {
            // The flag is set only when this check actually shut down a running computer.
            if (computer != null && computer.isOn()) {
                computer.shutdown();
                seltavel$forcedOff = true;
            }
        } else {
            // Only turn back on if this mixin was the one that shut it off, so a
            // computer turned off by other means stays off.
            if (seltavel$forcedOff) {
                // The flag is cleared before turnOn. ServerComputerMixin re-checks turnOn, and the
                // check passes here because the voltage is already known to be within the band.
                seltavel$forcedOff = false;
                if (computer != null) computer.turnOn();
            }
        }
    }
}
