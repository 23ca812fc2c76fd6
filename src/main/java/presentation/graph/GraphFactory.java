/*
 * Builds a read-only JGraph view of a service automaton and later changes how it looks. The
 * constructor walks every state, each of its actions and each resulting next state. It creates one
 * vertex per distinct state name and one edge per transition, then inserts all cells and applies
 * the hierarchical layout. Its maps tie model states and state-action pairs to their cells. With
 * those cells, callers can highlight parts of the graph through selectVertex and selectEdge, or
 * lay it out again through changeRepresentation.
 */
package presentation.graph;

import abstraction.Action;
import abstraction.Service;
import abstraction.State;
import abstraction.StateAction;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;
import com.jgraph.layout.graph.JGraphSimpleLayout;
import com.jgraph.layout.hierarchical.JGraphHierarchicalLayout;
import com.jgraph.layout.organic.JGraphOrganicLayout;
import com.jgraph.layout.tree.JGraphTreeLayout;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;
import org.jgraph.util.ParallelEdgeRouter;

public class GraphFactory {

	private JGraph graph;

	/**
	 * Maps a state to its vertex. When several states share a name, they all share one vertex, but
	 * only the first of those states seen gets an entry here.
	 */
	private HashMap<State, DefaultGraphCell> vertexMap;

	/**
	 * Holds the edge created for each source state and action pair. It receives one put per target
	 * state reached by that action.
	 */
	private HashMap<StateAction, DefaultEdge> edgeMap;

	public GraphFactory(Service service) {
		createGraph(service);
	}

	public JGraph getGraph() {
		return graph;
	}

	public HashMap<State, DefaultGraphCell> getVertexMap() {
		return vertexMap;
	}

	public HashMap<StateAction, DefaultEdge> getEdgeMap() {
		return edgeMap;
	}

	/**
	 * Create the graph which represents the service automata.
	 */
	private void createGraph(Service service) {
		vertexMap = new HashMap<State, DefaultGraphCell>();
		edgeMap = new HashMap<StateAction, DefaultEdge>();

		Vector<DefaultGraphCell> cells = new Vector<DefaultGraphCell>();
		// Removes duplicate vertices by state name, so a name met first as a target and later as a
		// source resolves to the same cell.
		HashMap<String, DefaultGraphCell> vertexByName = new HashMap<String, DefaultGraphCell>();

		Iterator<State> nodes = service.getStates();
		while (nodes.hasNext()) {
			State node = nodes.next();
			String nodeName = node.getName();

			DefaultGraphCell source;
			if (vertexByName.containsKey(nodeName)) {
				source = vertexByName.get(nodeName);
			} else {
				source = createVertex(nodeName, service.isFinalState(node));
				vertexByName.put(nodeName, source);
				cells.add(source);
				vertexMap.put(node, source);
			}

			Iterator<Action> edges = service.getActions(node);
			while (edges.hasNext()) {
				Action act = edges.next();
				String edge = act.getName();
				// A nondeterministic action yields one edge per next state, all with the same
				// label.
				Iterator<State> targetNodes = service.getNextStates(node, act);
				while (targetNodes.hasNext()) {
					State targetNode = targetNodes.next();
					String targetNodeName = targetNode.getName();

					DefaultGraphCell dest;

					if (vertexByName.containsKey(targetNodeName)) {
						dest = vertexByName.get(targetNodeName);
					} else {
						dest = createVertex(targetNodeName, service
								.isFinalState(targetNode));
						vertexByName.put(targetNodeName, dest);
						cells.add(dest);
						vertexMap.put(targetNode, dest);
					}
					DefaultEdge edgeCell = createEdge(edge, source, dest);
					cells.add(edgeCell);
					edgeMap.put(new StateAction(node, act), edgeCell);
				}
			}
		}
		GraphModel model = new DefaultGraphModel();
		GraphLayoutCache view = new GraphLayoutCache(model,
				new StateCellViewFactory());
		graph = new JGraph(model, view);
		// Turns off label editing and the connecting or disconnecting of edges by the user, so the
		// drawn automaton cannot drift from the service.
		graph.setEditable(false);
		graph.setConnectable(false);
		graph.setDisconnectable(false);
		graph.setAntiAliased(true);
		// Inserts all cells in one batch after they are built, so every edge refers to vertices
		// present in the same insert.
		graph.getGraphLayoutCache().insert(cells.toArray());

		// The first entry of layouts, "Hierarchical", is the initial layout.
		changeRepresentation(graph, layouts[0]);
	}

	/**
	 * A vertex with its representation.
	 * 
	 * @param node
	 * @param isFinalState
	 * @return
	 */
	public static DefaultGraphCell createVertex(String node,
			boolean isFinalState) {
		DefaultGraphCell cell;
		if (isFinalState) {
			cell = new FinalStateVertex(node);
		} else {
			cell = new DefaultGraphCell(node);
		}
		// Every vertex starts at (10, 10) with size 100 by 60, so all vertices overlap until a
		// layout moves them.
		GraphConstants.setBounds(cell.getAttributes(), new Rectangle2D.Double(
				10, 10, 100, 60));
		// Black gradient is the unselected state that selectVertex switches to blue and back.
		GraphConstants.setGradientColor(cell.getAttributes(), Color.BLACK);
		GraphConstants.setOpaque(cell.getAttributes(), true);
		// The single port becomes child 0, which createEdge uses as the attachment point.
		cell.add(new DefaultPort());
		return cell;
	}

	/**
	 * An edge between two vertices with its representation.
	 * 
	 * @param edge
	 * @param source
	 * @param target
	 * @return
	 */
	public static DefaultEdge createEdge(String edge, DefaultGraphCell source,
			DefaultGraphCell target) {
		DefaultEdge cell = new DefaultEdge(edge);
		// Both ends attach to the first child of each vertex, which is the port added by
		// createVertex.
		cell.setSource(source.getChildAt(0));
		cell.setTarget(target.getChildAt(0));
		GraphConstants.setLineEnd(cell.getAttributes(),
				GraphConstants.ARROW_CLASSIC);
		GraphConstants.setEndFill(cell.getAttributes(), true);
		// JGraph reads the x value as parts per thousand along the edge, so 400 puts the label 40%
		// of the way along. The y value offsets it 10 units from the line.
		GraphConstants.setLabelPosition(cell.getAttributes(),
				new Point2D.Double(400, -10));
		return cell;
	}

	/**
	 * Select a vertex with highlight the name.
	 * 
	 * @param graph
	 * @param cell
	 * @param select
	 */
	public static void selectVertex(JGraph graph, DefaultGraphCell cell,
			boolean select) {
		Color color;
		if (select) {
			color = Color.BLUE;
		} else {
			color = Color.BLACK;
		}
		// Only the gradient colour goes into the map. The layout cache edit merges it into the
		// cell's existing attributes, so bounds and other settings are kept.
		Hashtable attrMap = new Hashtable();
		GraphConstants.setGradientColor(attrMap, color);
		Hashtable nested = new Hashtable();
		nested.put(cell, attrMap);
		graph.getGraphLayoutCache().edit(nested);
	}

	/**
	 * Select a line with highlight the color.
	 * 
	 * @param graph
	 * @param edge
	 * @param select
	 */
	public static void selectEdge(JGraph graph, DefaultEdge edge, boolean select) {
		Color color;
		if (select) {
			color = Color.RED;
		} else {
			color = Color.BLACK;
		}
		Hashtable attrMap = new Hashtable();
		// Works the same way as selectVertex, but sets only the line colour: red when selected,
		// black otherwise.
		GraphConstants.setLineColor(attrMap, color);
		Hashtable nested = new Hashtable();
		nested.put(edge, attrMap);
		graph.getGraphLayoutCache().edit(nested);
	}

	/**
	 * Define the strings which are used for displaying the graph in different
	 * layout types.
	 */
	public final static String layouts[] = { "Hierarchical", "Circle", "Tree",
			"Organic" };

	/**
	 * Change the graph representation.
	 * 
	 * @param graph
	 * @param layout
	 */
	public static void changeRepresentation(JGraph graph, String layout) {
		// These static setters change settings shared by every user of the ParallelEdgeRouter
		// instance, not just this graph.
		ParallelEdgeRouter.setEdgeSeparation(20);
		ParallelEdgeRouter.setEdgeDeparture(50);

		JGraphFacade fac = new JGraphFacade(graph);

		// Clears edge control points and gives each edge the shared parallel router, so edges
		// between the same pair of vertices are spread apart.
		fac.resetControlPoints(true, ParallelEdgeRouter.getSharedInstance());

		JGraphLayout lay;
		// The layout must be non-null. Any string that is not one of the first three entries,
		// including "Organic", selects the organic layout.
		if (layout.equals(layouts[0])) {
			lay = new JGraphHierarchicalLayout();
		} else if (layout.equals(layouts[1])) {
			lay = new JGraphSimpleLayout(JGraphSimpleLayout.TYPE_CIRCLE);
		} else if (layout.equals(layouts[2])) {
			lay = new JGraphTreeLayout();
		} else {
			lay = new JGraphOrganicLayout();
		}
		// The layout writes only into the facade. The graph changes when the nested map of new
		// positions is applied through edit.
		lay.run(fac);
		graph.getGraphLayoutCache().edit(fac.createNestedMap(true, true));
	}

}
