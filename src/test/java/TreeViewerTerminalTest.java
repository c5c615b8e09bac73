/*
 * Builds a four-word sentence by hand, with one head of 9 beyond the sentence length. It then
 * checks the entries and edges TreeViewerSentence derives from it.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

/**
 * The edges a TreeViewerSentence's graph builds, with ROOT at index 0.
 */
public class TreeViewerTerminalTest {
	private static MaltWord word(String form, int head, String deprel) {
		// Only form, head and label vary; the other columns are fixed.
		return new MaltWord(form, "_", "X", "_", "_", head, deprel, -1, "_");
	}

	@Test
	public void buildsOneEdgePerWordFromItsHead() {
		MaltSentence s = new MaltSentence(4, 7);
		s.setWord(0, word("The", 2, "det"));
		s.setWord(1, word("dog", 3, "nsubj"));
		s.setWord(2, word("runs", 0, "root"));
		s.setWord(3, word("away", 9, "advmod"));
		TreeViewerSentence tvs = new TreeViewerSentence(s, 0);
		// Five entries: the added ROOT plus the four words.
		assertEquals(5, tvs.size());
		assertEquals("<ROOT>", tvs.getWord(0).getTag());
		assertEquals("The dog runs away", tvs.getSentence());
		ArrayList<TreeViewerEdge> edges = tvs.getGraph().getEdges();
		assertEquals(4, edges.size());
		// Each edge runs from the word's head to its own position, index plus 1; head 9 is kept
		// although no word 9 exists.
		int[][] expected = { { 2, 1 }, { 3, 2 }, { 0, 3 }, { 9, 4 } };
		String[] labels = { "det", "nsubj", "root", "advmod" };
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i][0], edges.get(i).getSrc());
			assertEquals(expected[i][1], edges.get(i).getDst());
			assertEquals(labels[i], edges.get(i).getLabel());
		}
		assertEquals("2->1 (det)\n3->2 (nsubj)\n0->3 (root)\n9->4 (advmod)\n", tvs.getGraph().toString());
		tvs.getGraph().reset();
		// reset leaves all four edges in place.
		assertEquals(4, tvs.getGraph().getEdges().size());
	}
}
