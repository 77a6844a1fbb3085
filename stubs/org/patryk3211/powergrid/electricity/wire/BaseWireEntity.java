// Stand-in for Create: Power Grid's BaseWireEntity.
package org.patryk3211.powergrid.electricity.wire;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class BaseWireEntity extends Entity {
    private final IWireEndpoint endpoint1, endpoint2;

    public BaseWireEntity(IWireEndpoint endpoint1, IWireEndpoint endpoint2) {
        this.endpoint1 = endpoint1;
        this.endpoint2 = endpoint2;
    }

    public IWireEndpoint getEndpoint1() { return endpoint1; }
    public IWireEndpoint getEndpoint2() { return endpoint2; }

    /**
     * Built from both endpoints here, whereas Minecraft's Entity returns its stored box.
     */
    @Override
    public AABB getBoundingBox() { return new AABB(endpoint1.getPosition(), endpoint2.getPosition()); }
}
