import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.HashSet;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Base of the sentence views: keeps the shown sentence and draws it inside a scroll pane, scaled
 * to fit the pane, or at full size with scroll bars when the view does not fit.
 * Subclasses place the words in placeWords and paint them in draw.
 */
public abstract class ViewMode extends JPanel {
	private static final long serialVersionUID = 1L;
	protected static final int MARGIN = 10;
	protected static final Color EDGE_COLOR = Color.DARK_GRAY;

	protected MaltTreeViewerGui maltTreeViewerGui_;
	protected TreeViewerSentence sentence;
	private HashSet<Integer> selectedWords;
	private boolean fit;
	private JComponent canvas;
	private JScrollPane scrollPane;
	protected Font wordFont, tagFont, labelFont;

	public ViewMode(MaltTreeViewerGui maltTreeViewerGui) {
		this(maltTreeViewerGui, true);
	}

	/**
	 * @param fit true to scale the drawing to the pane, false to keep full size and scroll
	 */
	protected ViewMode(MaltTreeViewerGui maltTreeViewerGui, boolean fit) {
		super(new BorderLayout());
		maltTreeViewerGui_ = maltTreeViewerGui;
		this.fit = fit;
		String family = MaltTreeViewerGui.getFontFamily();
		wordFont = new Font(family, Font.PLAIN, 14);
		tagFont = new Font(family, Font.ITALIC, 11);
		labelFont = new Font(family, Font.PLAIN, 11);
		canvas = new JComponent() {
			private static final long serialVersionUID = 1L;

			protected void paintComponent(Graphics g) {
				// A copy, so the translate and scale in paintSentence reach no other painting;
				// paintSentence disposes it.
				paintSentence((Graphics2D) g.create());
			}

			/* A fitting view takes whatever the pane gives; the scroll pane grows it to fill. */
			public Dimension getPreferredSize() {
				if (fit || sentence == null)
					return new Dimension(1, 1);
				// Full size, so the scroll pane shows bars when it exceeds the view.
				return placeWords();
			}
		};
		scrollPane = new JScrollPane(canvas);
		if (fit) {
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		}
		add(scrollPane);
	}

	/**
	 * Shows the sentence, or nothing when it is null, with the given word indexes highlighted.
	 */
	public void changeSentence(TreeViewerSentence sentence, HashSet<Integer> selectedWords) {
		this.sentence = sentence;
		this.selectedWords = selectedWords;
		// revalidate makes the scroll pane ask for the new preferred size; repaint redraws with
		// it.
		canvas.revalidate();
		canvas.repaint();
	}

	/**
	 * The scroll bar's model clamps the value into its range.
	 */
	public void setCurrentHorizontalBar(int value) {
		scrollPane.getHorizontalScrollBar().setValue(value);
	}

	public void setCurrentVerticalBar(int value) {
		scrollPane.getVerticalScrollBar().setValue(value);
	}

	/**
	 * Places the words of the current sentence and returns the drawing's full size.
	 */
	protected abstract Dimension placeWords();

	/**
	 * Draws the current sentence at full size, as placed by the last placeWords call.
	 */
	protected abstract void draw(Graphics2D g);

	private void paintSentence(Graphics2D g) {
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
		if (sentence != null) {
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			// Placed on every paint, as draw reads the arrays placeWords fills and metrics come
			// from the canvas.
			Dimension size = placeWords();
			if (fit) {
				// The smaller ratio keeps the whole drawing in view and its shape; e.g. 400x300 in
				// a 500x150 canvas scales by 0.5.
				double scale = Math.min((double) canvas.getWidth() / size.width, (double) canvas.getHeight() / size.height);
				// Centred across, kept at the top; with that example, (500 - 200) / 2 = 150 pixels
				// on the left.
				g.translate((canvas.getWidth() - size.width * scale) / 2, 0);
				g.scale(scale, scale);
			}
			draw(g);
		}
		g.dispose();
	}

	protected FontMetrics metrics(Font font) {
		return canvas.getFontMetrics(font);
	}

	/**
	 * The head an edge is drawn from: its source, or ROOT when the source is out of range.
	 */
	protected int src(TreeViewerEdge edge) {
		int head = edge.getSrc();
		// Heads such as -1 or one past the end are drawn from ROOT, so the x and y arrays are
		// never indexed out of range.
		return (head >= 0 && head < sentence.size()) ? head : 0;
	}

	/**
	 * Steps from each word up to ROOT, stopping after as many steps as the sentence has words,
	 * so a cycle ends too.
	 */
	protected int[] depths() {
		int n = sentence.size();
		int[] head = new int[n];
		for (TreeViewerEdge edge : sentence.getGraph().getEdges())
			head[edge.getDst()] = src(edge);
		int[] depth = new int[n];
		for (int i = 1; i < n; i++) {
			// The depth < n bound ends a cycle; e.g. words 1 and 2 heading each other both get
			// depth n.
			for (int j = i; j != 0 && depth[i] < n; j = head[j])
				depth[i]++;
		}
		return depth;
	}

	/**
	 * Centre x of each word's column in sentence order, a column being as wide as the word's
	 * form, tag or label; the last entry is the total width.
	 */
	protected int[] columns() {
		FontMetrics wf = metrics(wordFont), tf = metrics(tagFont), lf = metrics(labelFont);
		int[] x = new int[sentence.size() + 1];
		int left = MARGIN;
		for (int i = 0; i < sentence.size(); i++) {
			MaltWord w = sentence.getWord(i);
			// 20 pixels of padding; e.g. widths 30, 22 and 40 give a 60-pixel column with its
			// centre 30 pixels in.
			int width = Math.max(wf.stringWidth(w.getForm()), Math.max(tf.stringWidth(w.getTag()), lf.stringWidth(w.getDeprel()))) + 20;
			x[i] = left + width / 2;
			left += width;
		}
		// The right margin is added once, after the last column.
		x[sentence.size()] = left + MARGIN;
		return x;
	}

	/**
	 * Height of a drawn word: its form with its tag under it.
	 */
	protected int wordHeight() {
		return metrics(wordFont).getHeight() + metrics(tagFont).getHeight();
	}

	/**
	 * Draws word i centred on x from top down, on a highlight when it is selected.
	 */
	protected void drawWord(Graphics2D g, int i, int x, int top) {
		MaltWord w = sentence.getWord(i);
		FontMetrics wf = metrics(wordFont), tf = metrics(tagFont);
		if (selectedWords != null && selectedWords.contains(i)) {
			int width = Math.max(wf.stringWidth(w.getForm()), tf.stringWidth(w.getTag())) + 8;
			g.setColor(new Color(255, 225, 120));
			g.fillRoundRect(x - width / 2, top, width, wordHeight(), 6, 6);
		}
		g.setColor(Color.BLACK);
		g.setFont(wordFont);
		// top + ascent puts the baseline so the form's glyphs start at top.
		g.drawString(w.getForm(), x - wf.stringWidth(w.getForm()) / 2, top + wf.getAscent());
		g.setColor(Color.GRAY);
		g.setFont(tagFont);
		// The tag's line starts one word-font height below top.
		g.drawString(w.getTag(), x - tf.stringWidth(w.getTag()) / 2, top + wf.getHeight() + tf.getAscent());
	}

	/**
	 * Draws a label centred on (x, y) over a white box that hides the lines under it.
	 */
	protected void drawLabel(Graphics2D g, String label, int x, int y) {
		// An empty label draws no box, so it does not cut the line.
		if (label.equals(""))
			return;
		FontMetrics lf = metrics(labelFont);
		int width = lf.stringWidth(label) + 4;
		g.setColor(Color.WHITE);
		// Centred on y, and 4 pixels wider than the text, 2 on each side.
		g.fillRect(x - width / 2, y - lf.getHeight() / 2, width, lf.getHeight());
		g.setColor(new Color(0, 70, 160));
		g.setFont(labelFont);
		g.drawString(label, x - width / 2 + 2, y - lf.getHeight() / 2 + lf.getAscent());
	}

	/**
	 * Draws each edge as a line from its head's point (x, headY) to its dependent's point
	 * (x, depY), then its label on the line just above the dependent's point.
	 */
	protected void drawLines(Graphics2D g, int[] x, int[] headY, int[] depY) {
		g.setColor(EDGE_COLOR);
		// All lines go first so no line crosses a label's box.
		for (TreeViewerEdge edge : sentence.getGraph().getEdges())
			g.drawLine(x[src(edge)], headY[src(edge)], x[edge.getDst()], depY[edge.getDst()]);
		int above = metrics(labelFont).getHeight();
		for (TreeViewerEdge edge : sentence.getGraph().getEdges()) {
			int x1 = x[src(edge)], y1 = headY[src(edge)], x2 = x[edge.getDst()], y2 = depY[edge.getDst()];
			// On a short or upward line the label goes in the middle.
			double t = (y2 - y1 > 2 * above) ? 1 - (double) above / (y2 - y1) : 0.5;
			drawLabel(g, edge.getLabel(), (int) (x1 + t * (x2 - x1)), (int) (y1 + t * (y2 - y1)));
		}
	}
}
