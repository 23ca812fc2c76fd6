/*
 * Picks the vertex view by cell class, so final states and other states each get their own ellipse
 * view.
 */
package presentation.graph;

import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.VertexView;

/**
 * The view factory of the service automata: a final state gets a
 * FinalStateVertexView, every other state a StateVertexView.
 */
public class StateCellViewFactory extends DefaultCellViewFactory {

	private static final long serialVersionUID = -1425733127425873615L;

	/**
	 * Called for each vertex cell; only FinalStateVertex instances get the final-state view.
	 */
	protected VertexView createVertexView(Object cell) {
		if (cell instanceof FinalStateVertex) {
			return new FinalStateVertexView(cell);
		}
		return new StateVertexView(cell);
	}

}
