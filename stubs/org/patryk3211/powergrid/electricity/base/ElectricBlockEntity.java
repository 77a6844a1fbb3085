// Stand-in for Create: Power Grid's ElectricBlockEntity.
package org.patryk3211.powergrid.electricity.base;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ElectricBlockEntity extends BlockEntity {
    private final ElectricBehaviour behaviour = new ElectricBehaviour(2);

    public ElectricBlockEntity(BlockPos pos) { super(null, pos); }

    public ElectricBehaviour getElectricBehaviour() { return behaviour; }
}
