/*
 * Registers and scripts one Ponder storyboard that shows how to power CC: Tweaked computers from a
 * Create: Power Grid network. register binds it to three computer blocks and the CCPonderTags tag.
 * power builds the scene in order: reveal the blocks, explain with text, wire them, set voltages
 * and stage the overload.
 */
package com.seltavel.ponder;

import dan200.computercraft.shared.ModRegistry;
import dan200.computercraft.shared.platform.RegistryEntry;

import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.patryk3211.powergrid.ponder.base.ElectricInstructions;

/**
 * Ponder scenes for CC: Tweaked blocks.
 */
public final class CCPonderScenes {

    private CCPonderScenes() {
    }

    public static void register(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        // RegistryEntry::id turns each CC registry entry into its ResourceLocation, so the entries
        // below can be passed directly as components.
        var ccHelper = helper.withKeyFunction(RegistryEntry::id);

        // The normal, advanced and command computers share one storyboard named "power", filed
        // under the POWERED_COMPUTERS tag.
        ccHelper.forComponents(
                ModRegistry.Blocks.COMPUTER_NORMAL,
                ModRegistry.Blocks.COMPUTER_ADVANCED,
                ModRegistry.Blocks.COMPUTER_COMMAND
        ).addStoryBoard("power", CCPonderScenes::power, CCPonderTags.POWERED_COMPUTERS);
    }

    public static void power(SceneBuilder builder, SceneBuildingUtil util) {
        ElectricInstructions electric = ElectricInstructions.of(builder);

        builder.title("power", "Powering CC: Tweaked computers");
        // A 5x5 plate at the origin; every position below sits on it at y 1, along the middle row
        // z 2.
        builder.configureBasePlate(0, 0, 5);
        builder.showBasePlate();
        builder.idle(10);

        // scene layout: a source, a device connector, and the computer next to it
        BlockPos source = util.grid().at(0, 1, 2);
        // The connector at x 2 touches the computer at x 3 and leaves one empty block between it
        // and the source at x 0.
        BlockPos connector = util.grid().at(2, 1, 2);
        BlockPos computer = util.grid().at(3, 1, 2);

        builder.world().showSection(util.select().position(source), Direction.DOWN);
        builder.idle(5);
        builder.world().showSection(util.select().position(connector), Direction.DOWN);
        builder.idle(5);
        builder.world().showSection(util.select().position(computer), Direction.DOWN);
        builder.idle(10);

        // Each text box lasts 60 ticks and the idle(70) after it waits 10 ticks longer, so boxes
        // never overlap.
        builder.overlay().showText(60)
                .text("CC: Tweaked computers now require electricity from a Create: Power Grid network to run")
                .pointAt(util.vector().blockSurface(computer, Direction.UP))
                .placeNearTarget()
                .attachKeyFrame();
        builder.idle(70);

        builder.overlay().showText(60)
                .text("Place a Device Connector on the computer, then wire the connector to your grid")
                .pointAt(util.vector().blockSurface(connector, Direction.WEST))
                .placeNearTarget()
                .attachKeyFrame();
        builder.idle(70);

        // wire the source terminals to the connector terminals
        electric.connect(source, 0, connector, 0);
        electric.connect(source, 1, connector, 1);
        builder.idle(10);

        // a voltage inside the safe range
        electric.setSource(source, 245);
        electric.tickFor(10);

        builder.overlay().showText(60)
                .text("The computer needs at least 240V. Without enough voltage it shuts down and cannot be turned on")
                .pointAt(util.vector().centerOf(computer))
                .placeNearTarget()
                .attachKeyFrame();
        builder.idle(70);

        builder.overlay().showText(60)
                .text("Above 250V the computer overloads and explodes - keep your grid in a safe range")
                .pointAt(util.vector().centerOf(computer))
                .placeNearTarget()
                .attachKeyFrame();
        builder.idle(70);

        // overvoltage destroys the computer
        electric.setSource(source, 255);
        electric.tickFor(5);
        builder.world().destroyBlock(computer);
        // Explosion particles at the computer centre with zero motion, one per cycle over 20
        // cycles.
        builder.effects().emitParticles(util.vector().centerOf(computer),
                builder.effects().simpleParticleEmitter(ParticleTypes.EXPLOSION, Vec3.ZERO), 1, 20);
        builder.idle(30);

        builder.markAsFinished();
        electric.unload();
    }
}
