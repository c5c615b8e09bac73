import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * The words in one row at the bottom; above each a node at the height of its depth, joined to
 * its head's node by a labelled line and to its word by a dashed vertical line; scaled to fit.
 */
public class NetGraphLikeZoomView extends ViewMode {
	private static final long serialVersionUID = 1L;
	private static final int RADIUS = 4;
	private int[] x;
	private int[] nodeY;
	private int rowTop;

	public NetGraphLikeZoomView(MaltTreeViewerGui maltTreeViewerGui) {
		super(maltTreeViewerGui);
	}

	protected Dimension placeWords() {
		x = columns();
		int[] depth = depths();
		// Depth levels are four label lines apart, room for a label on each line.
		int step = 4 * metrics(labelFont).getHeight();
		nodeY = new int[sentence.size()];
		int maxDepth = 0;
		for (int i = 0; i < sentence.size(); i++) {
			// Depth 0 is ROOT's node at the top; RADIUS keeps the node inside the margin.
			nodeY[i] = MARGIN + RADIUS + depth[i] * step;
			maxDepth = Math.max(maxDepth, depth[i]);
		}
		// One step below the deepest node; e.g. label height 14 and max depth 2 give 10 + 4 + 112
		// + 56 = 182.
		rowTop = MARGIN + RADIUS + maxDepth * step + step;
		return new Dimension(x[sentence.size()], rowTop + wordHeight() + MARGIN);
	}

	protected void draw(Graphics2D g) {
		Stroke stroke = g.getStroke();
		g.setColor(Color.LIGHT_GRAY);
		// Dashed, 3 pixels on and 3 off.
		g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] { 3, 3 }, 0));
		for (int i = 0; i < sentence.size(); i++)
			g.drawLine(x[i], nodeY[i], x[i], rowTop);
		// The solid stroke is restored before the edges.
		g.setStroke(stroke);
		drawLines(g, x, nodeY, nodeY);
		g.setColor(EDGE_COLOR);
		for (int i = 0; i < sentence.size(); i++) {
			// Nodes come after the lines so they cover the line ends.
			g.fillOval(x[i] - RADIUS, nodeY[i] - RADIUS, 2 * RADIUS, 2 * RADIUS);
			drawWord(g, i, x[i], rowTop);
		}
	}
}
