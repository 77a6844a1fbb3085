// Stand-in for Create: Power Grid's ImaginaryWireEndpoint.
package org.patryk3211.powergrid.electricity.wire;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;

public class ImaginaryWireEndpoint implements IWireEndpoint {
    private final Vec3 position;
    private final OwnedFloatingNode node = new OwnedFloatingNode();

    public ImaginaryWireEndpoint(Vec3 position) { this.position = position; }

    public OwnedFloatingNode getNode(Level level) { return node; }
    public Vec3 getPosition() { return position; }
}
