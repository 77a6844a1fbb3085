// Stand-in for Create: Power Grid's IWireEndpoint.
package org.patryk3211.powergrid.electricity.wire;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;

public interface IWireEndpoint {
    OwnedFloatingNode getNode(Level level);
    Vec3 getPosition();
}
