// Stand-in for CC: Tweaked's ModRegistry.
package dan200.computercraft.shared;

import dan200.computercraft.shared.computer.blocks.*;
import dan200.computercraft.shared.platform.RegistryEntry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModRegistry {
    private ModRegistry() {}

    private static RegistryEntry entry(String path, Object value) {
        return new RegistryEntry(ResourceLocation.fromNamespaceAndPath("computercraft", path), value);
    }

    private static RegistryEntry computerType(String path) {
        // Each type creates the base class here, whereas CC: Tweaked's computers create its
        // ComputerBlockEntity subclass.
        return entry(path, new BlockEntityType<AbstractComputerBlockEntity>(AbstractComputerBlockEntity::new));
    }

    public static final class Blocks {
        public static final RegistryEntry COMPUTER_NORMAL = entry("computer_normal", new ComputerBlock()),
            COMPUTER_ADVANCED = entry("computer_advanced", new ComputerBlock()), COMPUTER_COMMAND = entry("computer_command", new ComputerBlock());
    }

    public static final class BlockEntities {
        public static final RegistryEntry COMPUTER_NORMAL = computerType("computer_normal"),
            COMPUTER_ADVANCED = computerType("computer_advanced"), COMPUTER_COMMAND = computerType("computer_command");
    }
}
