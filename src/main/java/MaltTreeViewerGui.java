import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Dependency viewer of one CoNLL file: the drawn sentence on top, the sentence list and the view
 * chooser below. Like ConstituyentesGui, the frame is never shown; the console takes its split
 * pane.
 */
public class MaltTreeViewerGui extends JFrame implements ActionListener {
	private static final long serialVersionUID = 1L;
	private static final String fontFamily = "Arial";
	private TreeViewer treeViewer;
	private CurrentSentenceListComponent currentSentenceListComponent;
	private JComboBox<String> viewBox;
	private JSplitPane jSplitPane;
	/**
	 * Kept with selectedWords so a change of view shows the same sentence and highlight again.
	 */
	private int idCurrentSentence;
	private HashSet<Integer> selectedWords;

	/**
	 * Shows parserFiles[0] from its first sentence; the formats and gold files are not used.
	 */
	public MaltTreeViewerGui(String[] parserFiles, String parserFormat, String[] goldFiles, String goldFormat) throws Exception {
		// The list component reads the sentence list, so the viewer must hold it first.
		treeViewer = new TreeViewer(this);
		// A missing or malformed file raises MaltEvalException, and the viewer is not built.
		treeViewer.importSentences(new MaltTreebank(parserFiles[0]));
		initGui();
		// With index 0, the list is scrolled to its top.
		changeSentence(0, null, true);
	}

	private void initGui() {
		currentSentenceListComponent = new CurrentSentenceListComponent(this);
		viewBox = new JComboBox<String>(new String[] { "Inline", "Hierarchical", "NetGraph-like", "Inline scroll" });
		viewBox.addActionListener(this);
		JPanel boxPanel = new JPanel();
		boxPanel.add(viewBox);
		JPanel navigationPanel = new JPanel(new BorderLayout());
		navigationPanel.add(currentSentenceListComponent, BorderLayout.CENTER);
		navigationPanel.add(boxPanel, BorderLayout.EAST);
		jSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, treeViewer.getViewPanel(), navigationPanel);
		jSplitPane.setDividerSize(3);
		// 300 pixels go to the drawing; resize weight 1 gives all later growth to the drawing, not
		// the list.
		jSplitPane.setDividerLocation(300);
		jSplitPane.setResizeWeight(1);
		add(jSplitPane);
	}

	/**
	 * The view chooser: items 0 to 3 are views 1 to 4, and the current sentence is shown again
	 * in the new view.
	 */
	public void actionPerformed(ActionEvent e) {
		// Reordering the combo's items changes which view each name opens.
		treeViewer.changeViewer(viewBox.getSelectedIndex() + 1);
		// false leaves the list scrolled where the user left it.
		changeSentence(idCurrentSentence, selectedWords, false);
	}

	/**
	 * Shows sentence index (an index out of range clears the view) with the selected word
	 * indexes highlighted, and scrolls the list to it when updateList is true.
	 */
	public void changeSentence(int index, HashSet<Integer> selected, boolean updateList) {
		idCurrentSentence = index;
		selectedWords = selected;
		treeViewer.setCurrentSentence(index, selected);
		int sentenceCount = getSentenceList().size();
		// Out-of-range indexes leave the list alone, and an empty list never reaches the division.
		if (updateList && index >= 0 && index < sentenceCount) {
			// Same fraction of the bar's range as index is of the list; e.g. index 5 of 20 with
			// range 0 to 400 gives 100.
			double d = (double) index / sentenceCount * (currentSentenceListComponent.getVerticalScrollBar().getMaximum() - currentSentenceListComponent.getVerticalScrollBar()
					.getMinimum());
			currentSentenceListComponent.getVerticalScrollBar().setValue((int) d);
		}
	}

	public JSplitPane getJSplitPane() {
		return jSplitPane;
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	public CurrentSentenceList getSentenceList() {
		return treeViewer.getSentenceList();
	}

	public static String getFontFamily() {
		return fontFamily;
	}
}
