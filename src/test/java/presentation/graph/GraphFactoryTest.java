/*
 * Tests GraphFactory on a service where start fans out on go and where right and rightAgain share
 * a name but are distinct objects. It checks the cells built for states and transitions, the
 * ellipse views and their perimeter points, the positions each layout gives, and the colours for
 * highlighting and clearing.
 */
package presentation.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import abstraction.Action;
import abstraction.Service;
import abstraction.State;
import abstraction.StateAction;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexView;
import org.junit.Before;
import org.junit.Test;

public class GraphFactoryTest {

	private State start = new State("start");
	private State left = new State("left");
	private State right = new State("right");
	/**
	 * Same name as right but a separate object, since State uses identity equality.
	 */
	private State rightAgain = new State("right");
	private State end = new State("end");
	private Action go = new Action("go");
	private Action stop = new Action("stop");
	private Service service = new Service();
	private GraphFactory factory;
	private JGraph graph;

	/**
	 * JUnit creates a new instance for each test, so each test gets its own service and graph.
	 */
	@Before
	public void createGraph() {
		service.addTransition(start, go, left);
		service.addTransition(start, go, right);
		service.addTransition(left, stop, end);
		service.addTransition(rightAgain, stop, end);
		service.addFinalState(end);
		factory = new GraphFactory(service);
		graph = factory.getGraph();
	}

	/**
	 * Returns the vertex or edge cells of the layout cache, leaving out groups and ports.
	 */
	private Object[] cells(boolean vertices, boolean edges) {
		return graph.getGraphLayoutCache().getCells(false, vertices, false,
				edges);
	}

	@Test
	public void buildsGraphOfService() {
		// Five State objects but four vertices: the test expects right and rightAgain, which share
		// a name, to map to one vertex.
		assertEquals(4, cells(true, false).length);
		Vector<Object> names = new Vector<Object>();
		for (Object edge : cells(false, true)) {
			names.add(((DefaultEdge) edge).getUserObject());
		}
		// Sorting with null uses natural order, so the check ignores the order in which edges were
		// created.
		names.sort(null);
		assertEquals(Arrays.asList("go", "go", "stop", "stop"), names);
		assertTrue(factory.getVertexMap().get(end) instanceof FinalStateVertex);
		assertTrue(!(factory.getVertexMap().get(left) instanceof FinalStateVertex));
		DefaultEdge edge = factory.getEdgeMap().get(
				new StateAction(rightAgain, stop));
		// Edge ends are ports whose parent is the vertex, and the transition of rightAgain is
		// expected to start at the vertex of right.
		assertSame(factory.getVertexMap().get(right), ((DefaultGraphCell) edge
				.getSource()).getParent());
		assertSame(factory.getVertexMap().get(end), ((DefaultGraphCell) edge
				.getTarget()).getParent());
	}

	@Test
	public void drawsStatesAsEllipses() {
		CellView finalView = graph.getGraphLayoutCache().getMapping(
				factory.getVertexMap().get(end), false);
		CellView view = graph.getGraphLayoutCache().getMapping(
				factory.getVertexMap().get(left), false);
		assertTrue(finalView instanceof FinalStateVertexView);
		assertTrue(view instanceof StateVertexView);
		for (CellView each : new CellView[] { finalView, view }) {
			Rectangle2D bounds = each.getBounds();
			double x = bounds.getCenterX(), y = bounds.getCenterY();
			// Aims at a point below and to the right of the centre, at 45 degrees.
			Point2D point = ((VertexView) each).getPerimeterPoint(null,
					null, new Point2D.Double(x + 200, y + 200));
			double dx = point.getX() - x, dy = point.getY() - y;
			assertEquals(dx, dy, 1e-9);
			// A point on the ellipse satisfies (dx/a)² + (dy/b)² = 1, where a and b are half the
			// width and half the height.
			assertEquals(1, Math.pow(dx / bounds.getWidth() * 2, 2)
					+ Math.pow(dy / bounds.getHeight() * 2, 2), 1e-9);
		}
	}

	/**
	 * Uses a fresh factory so that no earlier layout affects the result, and returns the top-left
	 * corners in a fixed state order.
	 */
	private Vector<Point2D> positions(String layout) {
		GraphFactory other = new GraphFactory(service);
		GraphFactory.changeRepresentation(other.getGraph(), layout);
		Vector<Point2D> positions = new Vector<Point2D>();
		for (State state : new State[] { start, left, right, end }) {
			Rectangle2D bounds = other.getGraph().getCellBounds(
					other.getVertexMap().get(state));
			positions.add(new Point2D.Double(bounds.getX(), bounds.getY()));
		}
		return positions;
	}

	@Test
	public void laysOutInEachLayout() {
		HashSet<Vector<Point2D>> layouts = new HashSet<Vector<Point2D>>();
		for (String layout : GraphFactory.layouts) {
			Vector<Point2D> positions = positions(layout);
			// Four distinct corners means no two states are placed at the same spot.
			assertEquals(4, new HashSet<Point2D>(positions).size());
			layouts.add(positions);
		}
		// The set collapses equal vectors, so each layout must give a different placement.
		assertEquals(GraphFactory.layouts.length, layouts.size());
		// These two names are expected to give the same placement.
		assertEquals(positions("Organic"), positions("Spring"));
	}

	@Test
	public void highlightsStatesAndTransitions() {
		DefaultGraphCell cell = factory.getVertexMap().get(left);
		DefaultEdge edge = factory.getEdgeMap().get(new StateAction(left, stop));
		GraphFactory.selectVertex(graph, cell, true);
		GraphFactory.selectEdge(graph, edge, true);
		assertEquals(Color.BLUE, GraphConstants.getGradientColor(cell
				.getAttributes()));
		assertEquals(Color.RED, GraphConstants.getLineColor(edge
				.getAttributes()));
		// Deselecting sets both colours to black rather than removing them.
		GraphFactory.selectVertex(graph, cell, false);
		GraphFactory.selectEdge(graph, edge, false);
		assertEquals(Color.BLACK, GraphConstants.getGradientColor(cell
				.getAttributes()));
		assertEquals(Color.BLACK, GraphConstants.getLineColor(edge
				.getAttributes()));
	}

}
