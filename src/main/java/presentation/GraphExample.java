/*
 * Builds a four-state service with a nondeterministic order action and turns it into a JGraph
 * through GraphFactory. It then applies a layout, highlights one state and one transition, and
 * shows the graph in a window.
 */
package presentation;

import abstraction.Action;
import abstraction.Service;
import abstraction.State;
import abstraction.StateAction;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.jgraph.JGraph;

import presentation.graph.GraphFactory;

/**
 * Shows the graph of a small service automaton in the layout named by the
 * first argument.
 */
public class GraphExample {

	/** Starts the example. */
	public static void main(String[] args) {
		State idle = new State("Idle");
		State ordered = new State("Ordered");
		State rejected = new State("Rejected");
		State done = new State("Done");
		Action order = new Action("order");
		Action pay = new Action("pay");
		Service service = new Service();
		service.addTransition(idle, order, ordered);
		// This is a second target for the same state and action, so from idle the order action
		// leads to either ordered or rejected.
		service.addTransition(idle, order, rejected);
		service.addTransition(rejected, new Action("retry"), idle);
		service.addTransition(ordered, pay, done);
		service.addFinalState(done);

		GraphFactory factory = new GraphFactory(service);
		JGraph graph = factory.getGraph();
		// With no argument, the first entry of GraphFactory.layouts is used.
		GraphFactory.changeRepresentation(graph, args.length > 0 ? args[0]
				: GraphFactory.layouts[0]);
		GraphFactory.selectVertex(graph, factory.getVertexMap().get(ordered),
				true);
		// The key is a new object built from the same instances, and StateAction matches it by
		// equality.
		GraphFactory.selectEdge(graph, factory.getEdgeMap().get(
				new StateAction(ordered, pay)), true);

		JFrame frame = new JFrame("Service");
		frame.add(new JScrollPane(graph));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(600, 500);
		frame.setVisible(true);
	}

}
