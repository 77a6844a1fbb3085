// Stand-in for CC: Tweaked's SpeakerBlockEntity.
package dan200.computercraft.shared.peripheral.speaker;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class SpeakerBlockEntity extends BlockEntity {
    public SpeakerBlockEntity(BlockPos pos) { super(null, pos); }

    /**
     * Empty here, whereas CC's tick plays queued sounds.
     */
    protected void serverTick() {}

    @Override
    public void tick() { serverTick(); }
}
