import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * A tree: each word at its sentence position across and at its depth below ROOT down, joined to
 * its head by a labelled line; scaled to fit the view.
 */
public class HierarchicalZoomView extends ViewMode {
	private static final long serialVersionUID = 1L;
	private int[] x;
	private int[] top;
	private int[] bottom;

	public HierarchicalZoomView(MaltTreeViewerGui maltTreeViewerGui) {
		super(maltTreeViewerGui);
	}

	protected Dimension placeWords() {
		x = columns();
		int[] depth = depths();
		int n = sentence.size();
		// Each depth level is one word plus four label lines high, leaving room for a label
		// between levels.
		int step = wordHeight() + 4 * metrics(labelFont).getHeight();
		top = new int[n];
		bottom = new int[n];
		int height = 0;
		for (int i = 0; i < n; i++) {
			top[i] = MARGIN + depth[i] * step;
			bottom[i] = top[i] + wordHeight();
			height = Math.max(height, bottom[i] + MARGIN);
		}
		// x[n] is the total width from columns().
		return new Dimension(x[n], height);
	}

	protected void draw(Graphics2D g) {
		// Lines go from the head's bottom to the dependent's top, and are drawn first so a word's
		// highlight covers them.
		drawLines(g, x, bottom, top);
		for (int i = 0; i < sentence.size(); i++)
			drawWord(g, i, x[i], top[i]);
	}
}
