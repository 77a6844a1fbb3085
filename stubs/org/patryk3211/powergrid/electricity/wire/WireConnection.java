// Stand-in for Create: Power Grid's WireConnection.
package org.patryk3211.powergrid.electricity.wire;

public record WireConnection(IWireEndpoint endpoint) {
    public static WireConnection of(IWireEndpoint endpoint) {
        return new WireConnection(endpoint);
    }
}
