/*
 * Draws a service state through one shared StateVertexRenderer. It lets that renderer place edge
 * ends on the vertex outline, and uses VertexView's default placement when the renderer is of
 * another type.
 */
package presentation.graph;

import java.awt.geom.Point2D;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.VertexView;

/**
 * A vertex view which is used for the representation of the
 * service automata.
 */
public class StateVertexView extends VertexView {

  private static final long serialVersionUID = 348745467402455830L;

  /**
   * Created once in the static initializer and shared by every view. If the constructor throws an
   * Error, the field stays null.
   */
  public static transient StateVertexRenderer renderer;

  static {
    try {
      renderer = new StateVertexRenderer();
    } catch(Error e) {
    }
  }

  /** Constructor for StateVertexView. */
  public StateVertexView() {
    super();
  }

  /** Constructor for StateVertexView. */
  public StateVertexView(Object cell) {
    super(cell);
  }

  /**
   * {@inheritDoc}
   */
  public CellViewRenderer getRenderer() {
    return renderer;
  }

  /**
   * {@inheritDoc}
   */
  public Point2D getPerimeterPoint(EdgeView edge, Point2D source, Point2D p) {
    // This test is also false when the renderer is null, in which case the inherited computation
    // is used.
    if (getRenderer() instanceof StateVertexRenderer) {
      return ((StateVertexRenderer) getRenderer()).getPerimeterPoint(this,
          source, p);
    } else {
      return super.getPerimeterPoint(edge, source, p);
    }
  }

}
