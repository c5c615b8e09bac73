/*
 * Writes small bracketed tree files under the tmp root and checks the console's constituency flow
 * and ReadConstituyentes. It covers the message shown before any run, the gold and parsed views
 * the console builds, and the ids, heads, levels and positions the reader gives words. messages
 * holds the texts of dialogs answered through Ui.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JSplitPane;
import javax.swing.JTable;

import org.junit.Test;

/**
 * The gold and the parsed constituency trees, and the rules of ReadConstituyentes.
 */
public class ConstituencyTreesTest extends Ui {

	private File write(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	@Test
	public void showOutputTreesDrawsGoldAboveAndParsedBelow() throws Exception {
		new File(tmp.getRoot(), "zpar-code").mkdirs();
		write("conparser/wsj24.bracketed.txt", "(S (NP (DT The) (NN dog)) (VP (VBZ runs)))\n\n(S (NP (NNP John)) (VP (VBZ sleeps)))\n");
		// The parsed file differs from the gold one in the first tree, where dog is an NN under
		// VP.
		write("conparser/devo2.txt", "(S (NP (DT The)) (VP (NN dog) (VBZ runs)))\n(S (NP (NNP John)) (VP (VBZ sleeps)))\n");
		dialogs = Ui.answerDialogs(null, messages);
		MaltEvalConsole console = new MaltEvalConsole(new String[0]);
		console.setZparDir(new File(tmp.getRoot(), "zpar-code").getAbsolutePath());
		console.mainMenu("Constituyentes", "Train");
		Menu menu = (Menu) ((JSplitPane) console.getPanel().getParent()).getRightComponent();

		Ui.click(menu, "Show Output Trees");
		Frame output = Ui.frameWith("Development");
		Ui.click(output, "Select");
		assertEquals("[You have to execute first!]", messages.toString());

		// Setting a best development iteration lets Select go ahead: it hides the output frame and
		// fills the console panel.
		console.setBestItDev(2);
		Ui.click(menu, "Show Output Trees");
		output = Ui.frameWith("Development");
		Ui.click(output, "Development");
		Ui.click(output, "Select");
		assertTrue(!output.isVisible());

		JSplitPane panel = console.getPanel();
		// Gold on top and parsed below each hold a graph drawing over a Panel whose table lists
		// both sentences; each form is followed by a space.
		for (JSplitPane pane : new JSplitPane[] { (JSplitPane) panel.getTopComponent(), (JSplitPane) panel.getBottomComponent() }) {
			assertTrue(pane.getTopComponent() instanceof com.mxgraph.swing.mxGraphComponent);
			assertTrue(pane.getBottomComponent() instanceof Panel);
			JTable list = Ui.find((Panel) pane.getBottomComponent(), JTable.class, null);
			assertEquals(2, list.getRowCount());
			assertEquals("John sleeps ", list.getValueAt(1, 1));
		}
		JTable gold = Ui.find((JSplitPane) panel.getTopComponent(), JTable.class, null);
		assertEquals("The dog runs ", gold.getValueAt(0, 1));
		assertEquals(1, messages.size());
	}

	private Sentence read(String tree) throws Exception {
		ReadConstituyentes reader = new ReadConstituyentes();
		reader.readFile(write("tree.txt", tree + "\n").getPath(), new MaltEvalConsole(new String[0]));
		return reader.getSentences().get(0);
	}

	/**
	 * Puts each word's form, id, head and level in one string so a whole tree compares at once.
	 */
	private String trace(Sentence s) {
		StringBuilder sb = new StringBuilder();
		for (Word w : s.getWords())
			sb.append(w.getForm() + " id" + w.getId() + " head" + w.getHead() + " level" + w.getLevel() + ", ");
		return sb.toString();
	}

	@Test
	public void readFileGivesIdsHeadsAndLevels() throws Exception {
		// Ids count from 1 in reading order, labels and tokens alike; head is the enclosing
		// label's id, e.g. John sits in NP (id 2) at level 2.
		assertEquals("S id1 head0 level0, NP id2 head1 level1, John id3 head2 level2, VP id4 head1 level1, runs id5 head4 level2, ",
				trace(read("(S (NP John) (VP runs))")));
		Sentence s = read("(S (NP (DT The) (NN dog)) (VP (VBZ runs)))");
		assertEquals("S id1 head0 level0, NP id2 head1 level1, DT id3 head2 level2, The id4 head3 level3, NN id5 head2 level2, "
				+ "dog id6 head5 level3, VP id7 head1 level1, VBZ id8 head7 level2, runs id9 head8 level3, ", trace(s));
		assertEquals(3, s.getMaxLevel());
		assertEquals("The dog runs ", s.toString());
	}

	@Test
	public void computePositionPutsEveryLeafOnTheBottomLevel() throws Exception {
		// By nesting, John and runs are at level 3 and fast at 4; after reading, each leaf must
		// report the max level, 4, and share one y.
		Sentence s = read("(S (NP (NNP John)) (VP (VBZ runs) (ADVP (RB fast))))");
		int bottom = -1;
		for (Word w : s.getWords()) {
			if (w.getNumOfChilds() > 0) continue;
			assertEquals(w.getForm(), s.getMaxLevel(), w.getLevel());
			// The first leaf's y sets the bottom row that the other leaves are compared with.
			if (bottom == -1) bottom = w.getY();
			assertEquals(w.getForm(), bottom, w.getY());
		}
		assertEquals("John runs fast ", s.toString());
	}
}
