// Stand-in for CC: Tweaked's ServerComputer.
package dan200.computercraft.shared.computer.core;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class ServerComputer {
    private final ServerLevel level;
    private final BlockPos position;
    private boolean on;

    public ServerComputer(ServerLevel level, BlockPos position) {
        this.level = level;
        this.position = position;
    }

    public ServerLevel getLevel() { return level; }
    public BlockPos getPosition() { return position; }
    public boolean isOn() { return on; }
    /**
     * Sets the flag at once, whereas CC's turnOn only queues a start.
     */
    public void turnOn() { on = true; }
    public void shutdown() { on = false; }
}
