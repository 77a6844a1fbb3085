// Stand-in for Create: Power Grid's ITerminalPlacement.
package org.patryk3211.powergrid.electricity.base;

import net.minecraft.world.phys.Vec3;

public interface ITerminalPlacement {
    boolean check(Vec3 hit);
    Vec3 getOrigin();
}
