/*
 * Intercepts every turnOn call on a server computer and cancels it unless the voltage at its
 * position lies from minVoltage to maxVoltage inclusive. This includes the turnOn issued by the
 * block-entity mixin when power returns, so a computer it forced off stays off until the band is
 * met. Pocket computers, turtles and computers without a level pass through unchanged.
 */
package com.seltavel.mixin;

import com.seltavel.config.CCPConfig;
import com.seltavel.grid.PowerGridSupport;

import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.pocket.core.PocketServerComputer;
import dan200.computercraft.shared.turtle.blocks.TurtleBlockEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks a computer from turning on while the grid voltage at its position is outside
 * the configured min/max band. Pocket computers and turtles are not gated.
 */
@Mixin(ServerComputer.class)
public abstract class ServerComputerMixin {

    @Inject(method = "turnOn", at = @At("HEAD"), cancellable = true)
    private void seltavel$requirePower(CallbackInfo ci) {
        if ((Object) this instanceof PocketServerComputer) return;

        ServerComputer self = (ServerComputer) (Object) this;
        ServerLevel level = self.getLevel();
        if (level == null) return;

        // The turtle test reads the block entity at the computer's position, because the
        // ServerComputer itself is not checked for turtles here.
        BlockEntity be = level.getBlockEntity(self.getPosition());
        if (be instanceof TurtleBlockEntity) return;

        double voltage = PowerGridSupport.getVoltage(level, self.getPosition());
        // With the defaults 240 and 250, a reading of 239 or 251 cancels the start, while 240 and
        // 250 both allow it.
        if (voltage < CCPConfig.MIN_VOLTAGE.get() || voltage > CCPConfig.MAX_VOLTAGE.get()) {
            ci.cancel();
        }
    }
}
