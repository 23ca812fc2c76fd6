/*
 * Adds an inner ellipse inside the one StateVertexRenderer draws, marking a final state.
 */
package presentation.graph;

import java.awt.Graphics;

/**
 * Draws a final state as a double ellipse with its name in the middle.
 */
public class FinalStateVertexRenderer extends StateVertexRenderer {

	private static final long serialVersionUID = 4457203698124530571L;

	/** The distance between the outer and the inner ellipse. */
	private static final int INSET = 5;

	/** Paint the state and the inner ellipse. */
	public void paint(Graphics g) {
		super.paint(g);
		g.setColor(getForeground());
		// Subtracting 2 * INSET shrinks both sides: a width of 60 gives an oval starting at x 5
		// that spans 49.
		g.drawOval(INSET, INSET, getWidth() - 1 - 2 * INSET, getHeight() - 1
				- 2 * INSET);
	}

}
