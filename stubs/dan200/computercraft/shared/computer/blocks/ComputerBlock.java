// Stand-in for CC: Tweaked's ComputerBlock.
package dan200.computercraft.shared.computer.blocks;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class ComputerBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing");

    public ComputerBlock() {
        // Only FACING is set here; CC also sets STATE.
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }
}
