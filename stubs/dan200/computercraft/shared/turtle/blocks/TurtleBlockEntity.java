// Stand-in for CC: Tweaked's TurtleBlockEntity.
package dan200.computercraft.shared.turtle.blocks;

import dan200.computercraft.shared.computer.blocks.AbstractComputerBlockEntity;
import net.minecraft.core.BlockPos;

public class TurtleBlockEntity extends AbstractComputerBlockEntity {
    /**
     * Null type, unlike CC's turtles.
     */
    public TurtleBlockEntity(BlockPos pos) { super(null, pos); }
}
