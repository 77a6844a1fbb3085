/*
 * Tests a mod that ties ComputerCraft computers, monitors and speakers to a power grid. Each test
 * places blocks in a stub ServerLevel, sets the voltage on terminal 0 of one ElectricBlockEntity,
 * ticks the level and checks how the blocks beside it responded. Before each test the mod is
 * loaded from a fresh temp folder as a client with Ponder, so config values start at their
 * defaults of 240 V minimum and 250 V maximum. Blasts are read back from the level's list of
 * recorded explosions. The Ponder plugin is driven through the stub registration helpers, and its
 * scene is checked through the builder's transcript.
 */
package com.seltavel;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;

import com.seltavel.config.CCPConfig;
import com.seltavel.ponder.*;
import dan200.computercraft.shared.ModRegistry;
import dan200.computercraft.shared.computer.blocks.*;
import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.peripheral.monitor.MonitorBlockEntity;
import dan200.computercraft.shared.peripheral.speaker.SpeakerBlockEntity;
import dan200.computercraft.shared.pocket.core.PocketServerComputer;
import dan200.computercraft.shared.turtle.blocks.TurtleBlockEntity;
import net.createmod.ponder.api.registration.*;
import net.createmod.ponder.api.scene.*;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.junit.platform.launcher.*;
import org.patryk3211.powergrid.electricity.base.*;
import org.patryk3211.powergrid.electricity.wire.*;

class SeltaVelTest {
    // Boots Mixin before a class that a mixin targets loads.
    public static class MixinBoot implements LauncherSessionListener {
        @Override
        public void launcherSessionOpened(LauncherSession session) {
            // JUnit opens the launcher session before it discovers or loads test classes, so Mixin
            // is booted ahead of the mod and game classes that the tests use.
            assertDoesNotThrow(ModLoader::bootMixin);
        }
    }

    /**
     * JUnit makes a new instance for each test method, so each test takes the next x offset: 0,
     * 100, 200 and so on.
     */
    private static int spot;
    /**
     * A fresh folder for each test, so each load starts with no config file and uses the defaults.
     */
    @TempDir
    Path dir;
    /**
     * Declared before the fields below because their initializers run in order and place() needs
     * this level.
     */
    private final ServerLevel level = new ServerLevel();
    // A spot for each test: blasts are throttled per position.
    private final BlockPos grid = new BlockPos(100 * spot++, 64, 0), beside = grid.relative(Direction.EAST);
    /**
     * Placed at grid. tickAt drives its terminal 0, and the blocks that the tests put at beside
     * respond to that voltage.
     */
    private final ElectricBlockEntity device = place(new ElectricBlockEntity(grid));

    @BeforeEach
    void load() throws Exception {
        // Loads the mod as a client with Ponder present before each test. Some tests load it again
        // with other sides or mods.
        ModLoader.load(dir, Dist.CLIENT, "ponder");
    }

    private <T extends BlockEntity> T place(T blockEntity) {
        level.setBlockEntity(blockEntity);
        return blockEntity;
    }

    /**
     * Places a normal computer and ticks once, because the stub computer entity creates its
     * ServerComputer only in its first tick. Returns null if that tick was cancelled.
     */
    private ServerComputer computerAt(BlockPos pos, double volts) {
        BlockEntityType<AbstractComputerBlockEntity> type = ModRegistry.BlockEntities.COMPUTER_NORMAL.get();
        AbstractComputerBlockEntity computer = place(type.create(pos));
        tickAt(volts);
        return computer.getServerComputer();
    }

    private void tickAt(double volts) {
        // Sets the voltage before ticking, so the tick runs with the new value.
        device.getElectricBehaviour().getTerminal(0).setVoltage(volts);
        level.tick();
    }

    @Test
    void loadRegistersTheConfigAndPonderOnlyOnAClientWithPonder() throws Exception {
        // Captured after the @BeforeEach load, which already registered the plugin. The two loads
        // below must add none.
        List<PonderPlugin> plugins = PonderIndex.getPlugins();
        ModLoader.load(dir, Dist.CLIENT);
        ModContainer mod = ModLoader.load(dir, Dist.DEDICATED_SERVER, "ponder");
        assertEquals(plugins, PonderIndex.getPlugins());
        // The COMMON config is registered on the dedicated server too.
        assertSame(CCPConfig.SPEC, mod.getConfigs().get(ModConfig.Type.COMMON));
    }

    @Test
    void configFileSetsValuesAndMissingOrOutOfRangeOnesKeepTheirDefaults() throws Exception {
        Path file = Files.createDirectories(dir.resolve("config")).resolve("seltavel-common.toml");
        // The first text sets all three values. The second has maxVoltage -1, which is out of
        // range, and no minVoltage, so those keep 240 and 250 while powerConsumption becomes 3.
        for (String toml : List.of("minVoltage = 100\nmaxVoltage = 120.5\npowerConsumption = 20", "maxVoltage = -1\npowerConsumption = 3")) {
            Files.writeString(file, toml);
            ModLoader.load(dir, Dist.CLIENT);
            assertEquals(toml.contains("100") ? List.of(100.0, 120.5, 20) : List.of(240.0, 250.0, 3),
                List.of(CCPConfig.MIN_VOLTAGE.get(), CCPConfig.MAX_VOLTAGE.get(), CCPConfig.POWER_CONSUMPTION.get()));
        }
    }

    @Test
    void runningComputersOfTheThreeTypesAcceptUpToTheirConsumptionAndGiveNothing() {
        for (var type : List.of(ModRegistry.BlockEntities.COMPUTER_ADVANCED, ModRegistry.BlockEntities.COMPUTER_COMMAND)) {
            // The advanced and command types also expose an energy capability, queried here with
            // no side.
            assertNotNull(Capabilities.EnergyStorage.BLOCK.getCapability(type.<BlockEntityType<?>>get().create(beside), null));
        }
        ServerComputer computer = computerAt(beside, 245);
        var energy = level.getCapability(Capabilities.EnergyStorage.BLOCK, beside, Direction.WEST);
        // While the computer is off, it takes no energy.
        assertEquals(0, energy.receiveEnergy(100, false));
        computer.turnOn();
        // Once the computer is on, a real receive of 100 takes 8, a simulated 5 is fully taken,
        // and extracting gives nothing.
        assertEquals(List.of(8, 5, 0), List.of(energy.receiveEnergy(100, false), energy.receiveEnergy(5, true), energy.extractEnergy(9, false)));
    }

    @Test
    void computerShutsDownBelowMinRestartsInTheBandOnlyIfShutHereAndExplodesAboveMax() {
        ServerComputer computer = computerAt(beside, 245);
        computer.turnOn();
        // 239.9 is just below the 240 minimum, so the running computer shuts down.
        tickAt(239.9);
        assertFalse(computer.isOn());
        // Back at 240, inside the band, it restarts because the low voltage is what shut it down.
        tickAt(240);
        assertTrue(computer.isOn());
        computer.shutdown();
        // At 250, the top of the band, a computer that was shut down by hand stays off.
        tickAt(250);
        assertFalse(computer.isOn());
        tickAt(250.1);
        // 250.1 is above the 250 maximum, which gives one blast of radius 3 at the computer's
        // centre.
        assertEquals(List.of("radius 3.0 at " + beside.getCenter()), level.getExplosions());
        assertNull(computerAt(beside, 255), "CC's own tick is cancelled");
        assertNotNull(level.getBlockEntity(beside), "a second blast within 5 s is skipped");
    }

    @Test
    void turnOnNeedsTheBandThroughAWireButPocketsTurtlesAndComputersWithoutALevelAreNotGated() {
        // Six blocks above grid, so the computer here is not beside the grid device and gets its
        // voltage only through the wire.
        BlockPos away = new BlockPos(grid.getX(), 70, 0);
        // The wire's far end, 3 blocks north of the computer. Its node voltage is what turnOn is
        // gated on.
        ImaginaryWireEndpoint far = new ImaginaryWireEndpoint(away.getCenter().add(0, 0, -3));
        level.addFreshEntity(new BaseWireEntity(new ImaginaryWireEndpoint(away.getCenter()), far));
        ServerComputer computer = computerAt(away, 0), pocket = new PocketServerComputer(level, beside);
        for (double volts : new double[] {239, 250.5, 250}) {
            far.getNode(level).setVoltage(volts);
            computer.turnOn();
            // Only 250 is in the band: 239 is below the minimum and 250.5 is above the maximum.
            // turnOn alone runs no tick, so 250.5 causes no blast.
            assertEquals(volts == 250, computer.isOn());
        }
        TurtleBlockEntity turtle = place(new TurtleBlockEntity(beside));
        // The tick also creates the turtle's ServerComputer. At 255, above the maximum, the turtle
        // still does not explode.
        tickAt(255);
        for (ServerComputer ungated : List.of(pocket, turtle.getServerComputer(), new ServerComputer(null, beside))) {
            ungated.turnOn();
            assertTrue(ungated.isOn());
        }
        assertEquals(List.of(), level.getExplosions());
    }

    @Test
    void monitorIsClearedBelowMinAndExplodesAboveMaxButNotOnAClient() {
        MonitorBlockEntity monitor = place(new MonitorBlockEntity(beside)), client = new MonitorBlockEntity(beside);
        // The second monitor sits in a client-side level, where the voltage handling must leave it
        // alone.
        new Level(true).setBlockEntity(client);
        for (MonitorBlockEntity each : List.of(monitor, client)) each.getCachedServerMonitor().getTerminal().write("hi");
        client.getLevel().tick();
        // 200 V is below the minimum, so the server monitor's text is cleared and the joined text
        // is only the client's "hi".
        tickAt(200);
        assertEquals("hi", monitor.getCachedServerMonitor().getTerminal().getText() + client.getCachedServerMonitor().getTerminal().getText());
        // 251 V is above the maximum, and the blast removes the server monitor.
        tickAt(251);
        assertNull(level.getBlockEntity(beside));
    }

    @Test
    void speakerRunsBelowMinAndExplodesAboveMax() {
        place(new SpeakerBlockEntity(beside));
        // At 0 V the speaker keeps working and is not removed.
        tickAt(0);
        assertNotNull(level.getBlockEntity(beside));
        tickAt(255);
        assertNull(level.getBlockEntity(beside));
    }

    @Test
    void twoUsesOfAWireItemJoinTheTwoBackPadsAtTheirTerminalsWhicheverWayTheComputerFaces() {
        ComputerBlock block = ModRegistry.Blocks.COMPUTER_COMMAND.get();
        var east = block.defaultBlockState().setValue(ComputerBlock.FACING, Direction.EAST);
        ItemStack stack = new ItemStack();
        // The computer is at (-4, 64, 0). Facing north by default, its back is the south face at z
        // = 1; facing east, its back is the west face at x = -4. Each pair of clicks lands on the
        // two back pads.
        for (Vec3 hit : List.of(new Vec3(-3.8, 64.3, 1), new Vec3(-3.2, 64.3, 1), new Vec3(-4, 64.3, 0.2), new Vec3(-4, 64.3, 0.8))) {
            ((IElectric) block).onWire(hit.z == 1 ? block.defaultBlockState() : east, new UseOnContext(level, null, stack, new BlockPos(-4, 64, 0), hit));
        }
        var wires = level.getEntitiesOfClass(BaseWireEntity.class, new AABB(-9, 60, -9, 9, 70, 9));
        // Click x -3.8 snaps to pad 0 at -3.625, and -3.2 snaps to pad 1 at -3.375, both at y
        // 64.3125. Only two wires result, so each second use completed a wire and cleared the
        // stack.
        assertEquals(List.of("(-3.625, 64.3125, 1.0) (-3.375, 64.3125, 1.0)", ((IElectric) block).terminal(east, 0).getOrigin().add(-4, 64, 0) + " " + ((IElectric) block).terminal(east, 1).getOrigin().add(-4, 64, 0)),
            wires.stream().map(wire -> wire.getEndpoint1().getPosition() + " " + wire.getEndpoint2().getPosition()).toList(), "the second use cleared the stack");
    }

    @Test
    void ponderPluginRegistersTheTagAndThePowerSceneThatRunsToItsEnd() {
        var tags = new PonderTagRegistrationHelper<ResourceLocation>();
        var scenes = PonderSceneRegistrationHelper.create();
        PonderIndex.getPlugins().get(0).registerTags(tags);
        PonderIndex.getPlugins().get(0).registerScenes(scenes);
        var tag = tags.getTags().get(0);
        var scene = scenes.getStoryBoards().get(0);
        // Plugin 0 registers one tag that uses the normal computer as its item and is shown in the
        // index. It also registers one scene, using schematic "power" for 3 components under that
        // tag.
        assertEquals(List.of(CCPonderTags.POWERED_COMPUTERS, ModRegistry.Blocks.COMPUTER_NORMAL.get(), true, "power", 3, List.of(tag.id)),
            List.of(tag.id, tag.item, tag.inIndex, scene.schematic(), scene.components().size(), scene.tags()));
        SceneBuilder builder = new SceneBuilder();
        scene.storyBoard().accept(builder, new SceneBuildingUtil());
        List<String> lines = builder.getTranscript();
        // The next-to-last line is markAsFinished, so the scene ran to its end, and it shows 4
        // text boxes.
        assertEquals("markAsFinished", lines.get(lines.size() - 2));
        assertEquals(4, lines.stream().filter(line -> line.startsWith("text ")).count());
    }
}
