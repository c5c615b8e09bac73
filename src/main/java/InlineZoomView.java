import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;

/**
 * The words in one row in sentence order, each dependency an arc above the row from head to
 * dependent with its label on top; scaled to fit the view.
 */
public class InlineZoomView extends ViewMode {
	private static final long serialVersionUID = 1L;
	/**
	 * Vertical space each arc level adds above the row.
	 */
	private static final int LEVEL_HEIGHT = 20;
	private int[] x;
	private int[] level;
	private int rowTop;

	public InlineZoomView(MaltTreeViewerGui maltTreeViewerGui) {
		super(maltTreeViewerGui);
	}

	protected InlineZoomView(MaltTreeViewerGui maltTreeViewerGui, boolean fit) {
		super(maltTreeViewerGui, fit);
	}

	/**
	 * An arc's level is one more than the highest level of the arcs within its span (an arc of
	 * equal span counts as within when it comes earlier), so nested arcs never meet.
	 */
	protected Dimension placeWords() {
		x = columns();
		ArrayList<TreeViewerEdge> edges = sentence.getGraph().getEdges();
		int n = edges.size();
		level = new int[n];
		int maxLevel = 0;
		// Spans are visited shortest first, so every arc inside a longer one has its level before
		// the longer one is placed.
		for (int span = 0; span < sentence.size(); span++) {
			for (int i = 0; i < n; i++) {
				if (span(edges.get(i)) != span)
					continue;
				level[i] = 1;
				for (int j = 0; j < n; j++) {
					// level[j] > 0 limits this to arcs already placed: shorter spans, and equal
					// spans met earlier.
					if (j != i && level[j] > 0 && Math.min(src(edges.get(j)), edges.get(j).getDst()) >= Math.min(src(edges.get(i)), edges.get(i).getDst())
							&& Math.max(src(edges.get(j)), edges.get(j).getDst()) <= Math.max(src(edges.get(i)), edges.get(i).getDst()))
						level[i] = Math.max(level[i], level[j] + 1);
				}
				maxLevel = Math.max(maxLevel, level[i]);
			}
		}
		// Room for half a label, maxLevel levels and 4 pixels; e.g. label height 14 and two levels
		// give 10 + 7 + 40 + 4 = 61.
		rowTop = MARGIN + metrics(labelFont).getHeight() / 2 + maxLevel * LEVEL_HEIGHT + 4;
		return new Dimension(x[sentence.size()], rowTop + wordHeight() + MARGIN);
	}

	private int span(TreeViewerEdge edge) {
		return Math.abs(src(edge) - edge.getDst());
	}

	protected void draw(Graphics2D g) {
		ArrayList<TreeViewerEdge> edges = sentence.getGraph().getEdges();
		// Arcs start 2 pixels above the words.
		int base = rowTop - 2;
		g.setColor(EDGE_COLOR);
		for (int i = 0; i < edges.size(); i++) {
			int x1 = x[src(edges.get(i))], x2 = x[edges.get(i).getDst()];
			// A cubic curve peaks at 3/4 of its control points' height.
			double top = base - level[i] * LEVEL_HEIGHT * 4.0 / 3;
			Path2D.Double arc = new Path2D.Double();
			arc.moveTo(x1, base);
			arc.curveTo(x1, top, x2, top, x2, base);
			g.draw(arc);
			// Arrowhead at the dependent end, its tip on base pointing down to the word.
			g.fillPolygon(new int[] { x2, x2 - 4, x2 + 4 }, new int[] { base, base - 8, base - 8 }, 3);
		}
		// Labels are drawn after all arcs so their white boxes cover crossing arcs; y is the arc's
		// peak.
		for (int i = 0; i < edges.size(); i++)
			drawLabel(g, edges.get(i).getLabel(), (x[src(edges.get(i))] + x[edges.get(i).getDst()]) / 2, base - level[i] * LEVEL_HEIGHT);
		for (int i = 0; i < sentence.size(); i++)
			drawWord(g, i, x[i], rowTop);
	}
}
