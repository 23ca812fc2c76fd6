/*
 * Marks a vertex cell as a final state, so StateCellViewFactory creates a FinalStateVertexView for
 * it.
 */
package presentation.graph;

import org.jgraph.graph.DefaultGraphCell;

/**
 * The cell of a final state, drawn by a FinalStateVertexView.
 */
public class FinalStateVertex extends DefaultGraphCell {

	private static final long serialVersionUID = 2745630912587745016L;

	/** Constructor for FinalStateVertex. */
	public FinalStateVertex(Object userObject) {
		super(userObject);
	}

}
