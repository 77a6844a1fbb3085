// Stand-in for Create: Power Grid's ElectricBehaviour.
package org.patryk3211.powergrid.electricity.base;

import java.util.List;
import java.util.stream.Stream;
import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;

public class ElectricBehaviour {
    private final List<OwnedFloatingNode> terminals;

    public ElectricBehaviour(int terminalCount) {
        terminals = Stream.generate(OwnedFloatingNode::new).limit(terminalCount).toList();
    }

    public boolean hasTerminal(int index) { return index >= 0 && index < terminals.size(); }
    public OwnedFloatingNode getTerminal(int index) { return terminals.get(index); }
}
