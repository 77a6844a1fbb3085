// The start, standing in for a game client with Ponder installed.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.List;

import dan200.computercraft.shared.ModRegistry;
import dan200.computercraft.shared.computer.blocks.*;
import dan200.computercraft.shared.peripheral.monitor.MonitorBlockEntity;
import dan200.computercraft.shared.peripheral.speaker.SpeakerBlockEntity;
import net.createmod.ponder.api.registration.*;
import net.createmod.ponder.api.scene.*;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.capabilities.Capabilities;
import org.patryk3211.powergrid.electricity.base.*;
import org.patryk3211.powergrid.electricity.wire.BaseWireEntity;

public final class Example {
    public static void main(String[] voltages) throws Exception {
        ModLoader.load(Path.of(""), Dist.CLIENT, "computercraft", "powergrid", "ponder");
        Game.run(voltages); // its own class, loaded after Mixin boots
    }

    private static final class Game {
        static void run(String[] voltages) {
            ServerLevel level = new ServerLevel();
            ElectricBlockEntity grid = new ElectricBlockEntity(new BlockPos(0, 64, 0));
            BlockEntityType<AbstractComputerBlockEntity> type = ModRegistry.BlockEntities.COMPUTER_NORMAL.get();
            AbstractComputerBlockEntity computer = type.create(new BlockPos(1, 64, 0));
            MonitorBlockEntity monitor = new MonitorBlockEntity(new BlockPos(-1, 64, 0));
            List.of(grid, computer, monitor, new SpeakerBlockEntity(new BlockPos(0, 65, 0))).forEach(level::setBlockEntity);
            monitor.getCachedServerMonitor().getTerminal().write("Hello from CC");
            for (int i = 0; i < voltages.length; i++) {
                grid.getElectricBehaviour().getTerminal(0).setVoltage(Double.parseDouble(voltages[i]));
                level.tick();
                // After the first tick, a player turns the computer on.
                if (i == 0 && computer.getServerComputer() != null) computer.getServerComputer().turnOn();
                var energy = level.getCapability(Capabilities.EnergyStorage.BLOCK, computer.getBlockPos(), Direction.UP);
                System.out.printf("%s V: computer %s, takes %d of 100 FE; monitor \"%s\"; explosions %d%n", voltages[i],
                    energy == null ? "gone" : computer.getServerComputer().isOn() ? "on" : "off", energy == null ? 0 : energy.receiveEnergy(100, false),
                    monitor.getCachedServerMonitor().getTerminal().getText(), level.getExplosions().size());
            }

            // A player wires a computer's two back pads.
            ComputerBlock block = ModRegistry.Blocks.COMPUTER_NORMAL.get();
            ItemStack wire = new ItemStack();
            for (double x : new double[] {5.3, 5.7}) {
                ((IElectric) block).onWire(block.defaultBlockState(), new UseOnContext(level, null, wire, new BlockPos(5, 64, 0), new Vec3(x, 64.3, 1)));
            }
            for (BaseWireEntity made : level.getEntitiesOfClass(BaseWireEntity.class, new AABB(4, 63, -1, 7, 66, 2))) {
                System.out.println("wire from " + made.getEndpoint1().getPosition() + " to " + made.getEndpoint2().getPosition());
            }

            // Ponder, as on a client: each plugin's tags and scenes; each scene plays.
            var tags = new PonderTagRegistrationHelper<ResourceLocation>();
            var scenes = PonderSceneRegistrationHelper.create();
            for (PonderPlugin plugin : PonderIndex.getPlugins()) {
                plugin.registerTags(tags);
                plugin.registerScenes(scenes);
            }
            tags.getTags().forEach(tag -> System.out.println("ponder tag " + tag.id + ": " + tag.title + "; " + tag.description));
            for (var entry : scenes.getStoryBoards()) {
                System.out.println("ponder scene " + entry.schematic() + " of " + entry.components() + " under " + entry.tags());
                SceneBuilder scene = new SceneBuilder();
                entry.storyBoard().accept(scene, new SceneBuildingUtil());
                scene.getTranscript().forEach(line -> System.out.println("  " + line));
            }
        }
    }
}
