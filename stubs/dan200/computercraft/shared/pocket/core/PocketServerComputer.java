// Stand-in for CC: Tweaked's PocketServerComputer.
package dan200.computercraft.shared.pocket.core;

import dan200.computercraft.shared.computer.core.ServerComputer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class PocketServerComputer extends ServerComputer {
    public PocketServerComputer(ServerLevel level, BlockPos position) { super(level, position); }
}
