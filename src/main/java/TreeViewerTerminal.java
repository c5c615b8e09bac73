import java.util.ArrayList;

/**
 * The dependency graph of a TreeViewerSentence: one labelled edge from head to dependent for
 * each word after ROOT.
 */
public class TreeViewerTerminal {
	private TreeViewerSentence sentence;
	private ArrayList<TreeViewerEdge> edges = new ArrayList<TreeViewerEdge>();

	public TreeViewerTerminal(TreeViewerSentence sentence) {
		this.sentence = sentence;
	}

	/**
	 * Rebuilds the edges from the words' heads, which index the sentence's words (0 is ROOT).
	 * Heads are kept as read, even when out of range.
	 */
	public void reset() {
		// Clearing first lets reset run again without duplicating edges.
		edges.clear();
		// Starts at 1: word 0 is ROOT and has no head, so there are size() - 1 edges.
		for (int i = 1; i < sentence.size(); i++) {
			MaltWord word = sentence.getWord(i);
			edges.add(new TreeViewerEdge(word.getHead(), i, word.getDeprel()));
		}
	}

	public ArrayList<TreeViewerEdge> getEdges() {
		return edges;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		for (TreeViewerEdge edge : edges)
			buf.append(edge + "\n");
		return buf.toString();
	}
}
