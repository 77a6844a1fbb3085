// Stand-in for CC: Tweaked's ServerMonitor.
package dan200.computercraft.shared.peripheral.monitor;

import dan200.computercraft.core.terminal.Terminal;

public class ServerMonitor {
    private final Terminal terminal = new Terminal();

    /**
     * Never null here, unlike CC's.
     */
    public Terminal getTerminal() { return terminal; }
}
