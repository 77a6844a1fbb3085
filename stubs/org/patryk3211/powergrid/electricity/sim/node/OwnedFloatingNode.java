// Stand-in for Create: Power Grid's node: the host sets its voltage.
package org.patryk3211.powergrid.electricity.sim.node;

public class OwnedFloatingNode {
    private double voltage;

    public double getVoltage() { return voltage; }
    public double getStateValue() { return voltage; }
    public void setVoltage(double voltage) { this.voltage = voltage; }
}
