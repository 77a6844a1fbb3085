// Stand-in for Create: Power Grid's IAcceptConnector.
package org.patryk3211.powergrid.electricity.deviceconnector;

public interface IAcceptConnector {
    boolean isPolarized();
}
