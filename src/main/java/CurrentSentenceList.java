/*
 * Keeps the viewer's sentences in the order they are added; getSentence indexes from 0, below
 * size.
 */
import java.util.ArrayList;

/**
 * The viewer's sentences in file order.
 */
public class CurrentSentenceList {
	private ArrayList<TreeViewerSentence> sentences = new ArrayList<TreeViewerSentence>();

	public void addSentence(TreeViewerSentence sentence) {
		sentences.add(sentence);
	}

	public TreeViewerSentence getSentence(int i) {
		return sentences.get(i);
	}

	public int size() {
		return sentences.size();
	}
}
