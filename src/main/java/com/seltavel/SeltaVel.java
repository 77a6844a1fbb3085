package com.seltavel;

import com.seltavel.config.CCPConfig;
import com.seltavel.energy.ComputerEnergyStorage;
import com.seltavel.ponder.CCPonderPlugin;

import dan200.computercraft.shared.ModRegistry;
import dan200.computercraft.shared.computer.blocks.AbstractComputerBlockEntity;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * CC:Tweaked ↔ create-powergrid bridge.
 *
 * <ul>
 *   <li>Grid voltage (scanned around a computer) gates it on/off and triggers an
 *       explosion on overvoltage — see {@link com.seltavel.mixin}.</li>
 *   <li>Each computer exposes a Forge Energy capability.</li>
 * </ul>
 *
 * <p>All gameplay logic lives in mixins + capabilities — there are no block/item
 * registrations.
 */
@Mod(SeltaVel.MODID)
public class SeltaVel {
    /**
     * Must match the mod id declared in the mod's metadata file; NeoForge binds this class to the
     * mod by it.
     */
    public static final String MODID = "seltavel";

    public SeltaVel(IEventBus modEventBus, ModContainer modContainer) {
        // A COMMON config is loaded on both client and server, so the voltage band and consumption
        // read the same on either side.
        modContainer.registerConfig(ModConfig.Type.COMMON, CCPConfig.SPEC);

        modEventBus.addListener(this::registerCapabilities);

        // Ponder scenes are client-only and only registered when Ponder is present.
        if (FMLEnvironment.dist == Dist.CLIENT && ModList.get().isLoaded("ponder")) {
            PonderIndex.addPlugin(new CCPonderPlugin());
        }
    }

    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Only the three plain computer block entity types get the energy capability; turtles are
        // not registered here.
        registerComputerEnergy(event, ModRegistry.BlockEntities.COMPUTER_NORMAL.get());
        registerComputerEnergy(event, ModRegistry.BlockEntities.COMPUTER_ADVANCED.get());
        registerComputerEnergy(event, ModRegistry.BlockEntities.COMPUTER_COMMAND.get());
    }

    private static void registerComputerEnergy(RegisterCapabilitiesEvent event, BlockEntityType<?> type) {
        // Each query builds a new storage holding only the block entity reference, so instances
        // are interchangeable. The direction is ignored, so every side exposes the same storage.
        event.registerBlockEntity(
            Capabilities.EnergyStorage.BLOCK,
            type,
            (be, dir) -> be instanceof AbstractComputerBlockEntity cbe ? new ComputerEnergyStorage(cbe) : null
        );
    }
}
