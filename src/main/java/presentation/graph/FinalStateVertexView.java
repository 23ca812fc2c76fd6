package presentation.graph;

import java.awt.geom.Point2D;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.VertexView;

public class FinalStateVertexView extends VertexView {

	private static final long serialVersionUID = -3550944088851791730L;

	public static transient FinalStateVertexRenderer renderer;

	static {
		try {
			renderer = new FinalStateVertexRenderer();
		} catch (Error e) {
		}
	}

	/** Constructor for FinalStateVertexView. */
	public FinalStateVertexView() {
		super();
	}

	/** Constructor for FinalStateVertexView. */
	public FinalStateVertexView(Object cell) {
		super(cell);
	}

	public CellViewRenderer getRenderer() {
		return renderer;
	}

	/**
	 * Returns the intersection of the bounding rectangle and the straight line
	 * between the source and the specified point p. The specified point is
	 * expected not to intersect the bounds.
	 */
	public Point2D getPerimeterPoint(EdgeView edge, Point2D source, Point2D p) {
		// The instanceof test is false when renderer is null, so this branch also covers a failed
		// static initialisation.
		if (getRenderer() instanceof FinalStateVertexRenderer) {
			return ((FinalStateVertexRenderer) getRenderer()).getPerimeterPoint(
					this, source, p);
		} else {
			return super.getPerimeterPoint(edge, source, p);
		}
	}

}
