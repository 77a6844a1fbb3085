// Stand-in for CC: Tweaked's MonitorBlockEntity.
package dan200.computercraft.shared.peripheral.monitor;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class MonitorBlockEntity extends BlockEntity {
    /**
     * Always present here, whereas CC's cached server monitor can be null.
     */
    private final ServerMonitor serverMonitor = new ServerMonitor();

    public MonitorBlockEntity(BlockPos pos) { super(null, pos); }

    public ServerMonitor getCachedServerMonitor() { return serverMonitor; }

    protected void blockTick() {}

    @Override
    public void tick() { blockTick(); }
}
