/*
 * Checks the grid voltage at the start of each server-side speaker tick and, above maxVoltage,
 * blows up the speaker and cancels the rest of its tick. Unlike computers and monitors, speakers
 * have no lower bound, so low or zero voltage leaves them working.
 */
package com.seltavel.mixin;

import com.seltavel.config.CCPConfig;
import com.seltavel.grid.PowerGridSupport;

import dan200.computercraft.shared.peripheral.speaker.SpeakerBlockEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Grid power-gating for CC speakers: explodes the speaker and cancels its tick on
 * overvoltage.
 */
@Mixin(SpeakerBlockEntity.class)
public abstract class SpeakerBlockEntityMixin {

    @Inject(method = "serverTick", at = @At("HEAD"), cancellable = true)
    private void seltavel$enforcePower(CallbackInfo ci) {
        // A plain BlockEntity cast is enough, since only the level and position are read.
        BlockEntity self = (BlockEntity) (Object) this;
        if (self.getLevel() == null || self.getLevel().isClientSide) return;

        ServerLevel level = (ServerLevel) self.getLevel();
        double voltage = PowerGridSupport.getVoltage(level, self.getBlockPos());

        if (voltage > CCPConfig.MAX_VOLTAGE.get()) {
            PowerGridSupport.explode(level, self.getBlockPos());
            // Cancelled even when explode is within its five-second cooldown for this position and
            // does nothing.
            ci.cancel();
        }
    }
}
