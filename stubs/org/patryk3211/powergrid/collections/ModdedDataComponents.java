// Stand-in for Create: Power Grid's ModdedDataComponents.
package org.patryk3211.powergrid.collections;

import java.util.function.Supplier;
import net.minecraft.core.component.DataComponentType;
import org.patryk3211.powergrid.electricity.wire.WireConnection;

public final class ModdedDataComponents {
    private static final DataComponentType<WireConnection> CONNECTION = new DataComponentType<>();
    public static final Supplier<DataComponentType<WireConnection>> CONNECTION_DATA = () -> CONNECTION;

    private ModdedDataComponents() {}
}
