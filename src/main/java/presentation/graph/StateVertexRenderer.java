/*
 * Replaces the rectangle of JGraph's vertex renderer with an ellipse, both when painting and when
 * finding where edges meet a vertex.
 */
package presentation.graph;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.VertexRenderer;
import org.jgraph.graph.VertexView;

/**
 * Draws a state as an ellipse with its name in the middle.
 */
public class StateVertexRenderer extends VertexRenderer {

	private static final long serialVersionUID = -6012870187151736517L;

	/**
	 * Paint the ellipse, filled as VertexRenderer fills its rectangle, and
	 * the name.
	 */
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		Ellipse2D ellipse = new Ellipse2D.Double(0, 0, getWidth() - 1,
				getHeight() - 1);
		if (isOpaque()) {
			if (gradientColor != null && !preview) {
				g2.setPaint(new GradientPaint(0, 0, getBackground(),
						getWidth(), getHeight(), gradientColor, true));
			} else {
				g2.setPaint(getBackground());
			}
			g2.fill(ellipse);
			// Clearing opaque stops super.paint from filling its rectangle over the ellipse.
			setOpaque(false);
		}
		g2.setPaint(getForeground());
		g2.draw(ellipse);
		super.paint(g);
	}

	/**
	 * Returns where the line from the centre of the ellipse towards p crosses
	 * the ellipse.
	 */
	public Point2D getPerimeterPoint(VertexView view, Point2D source, Point2D p) {
		Rectangle2D bounds = view.getBounds();
		double a = bounds.getWidth() / 2;
		double b = bounds.getHeight() / 2;
		// Uses the ellipse parameter t, whose point is (a cos t, b sin t); scaling dy by a and dx
		// by b puts that point on the ray towards p. For a 100 by 50 box and p offset (200, 200),
		// atan2(10000, 5000) gives about 63.4 degrees and the offset (22.4, 22.4). The source
		// argument is unused.
		double angle = Math.atan2((p.getY() - bounds.getCenterY()) * a, (p
				.getX() - bounds.getCenterX())
				* b);
		return new Point2D.Double(bounds.getCenterX() + a * Math.cos(angle),
				bounds.getCenterY() + b * Math.sin(angle));
	}

}
