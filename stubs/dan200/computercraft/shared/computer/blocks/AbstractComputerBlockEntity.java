// Stand-in for CC: Tweaked's computer block entity (concrete, so that the host can place one).
package dan200.computercraft.shared.computer.blocks;

import dan200.computercraft.shared.computer.core.ServerComputer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.*;

public class AbstractComputerBlockEntity extends BlockEntity {
    private ServerComputer computer;

    public AbstractComputerBlockEntity(BlockEntityType<?> type, BlockPos pos) { super(type, pos); }

    public ServerComputer getServerComputer() { return computer; }

    protected void serverTick() {
        if (computer == null) computer = new ServerComputer((ServerLevel) getLevel(), getBlockPos());
    }

    @Override
    public void tick() { serverTick(); }
}
