/*
 * Drives the console into dependency training mode on the event thread and writes a gold test file
 * plus an iteration-2 output file that differs only in the head of "dog". It then clicks "Show
 * Output Trees" and "Select". A second invokeAndWait runs after the first has finished, so the
 * assertions see the built panel. Each half of the split must hold a viewer whose edge into "dog"
 * matches its own file, and both sentence lists must show the same two sentences.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * "Show Output Trees" in "Dependencias" mode shows the gold and the output file in two viewers.
 */
public class DependencyConsoleTest extends Ui {
	/**
	 * Set inside the first event-thread block and read in the second, so the two blocks must run
	 * in this order.
	 */
	private JSplitPane panel;

	/** The viewer pane: the view panel on top, with the sentence list below. */
	private JTable checkViewer(Component c, int srcOfWord2) {
		assertTrue(c instanceof JSplitPane);
		Component top = ((JSplitPane) c).getTopComponent();
		ViewMode view = (ViewMode) ((Container) top).getComponent(0);
		assertTrue(view instanceof InlineZoomView);
		// Edge 1 is the edge into "dog": its gold head 2 counts from 0, so it becomes 3 once ROOT
		// sits at index 0, while the output's -1 becomes ROOT's 0.
		assertEquals(srcOfWord2, view.sentence.getGraph().getEdges().get(1).getSrc());
		// The sentence list is the first JTable found anywhere in the bottom half.
		return (JTable) Ui.find((Container) ((JSplitPane) c).getBottomComponent(), JTable.class, null);
	}

	@Test
	public void showOutputTreesOfTheBestTestIteration() throws Exception {
		File dir = new File(tmp.getRoot(), "zpar-code");
		File en = new File(dir, "data/en");
		assertTrue(en.mkdirs());
		// Rows are word, tag, head counted from 0 with -1 for the root, and label; a blank line
		// ends each sentence.
		String gold = "The\tDT\t1\tdet\ndog\tNN\t2\tnsubj\nruns\tVBZ\t-1\troot\n\nBirds\tNNS\t1\tnsubj\nfly\tVBP\t-1\troot\n\n";
		Files.writeString(new File(en, "testr.txt").toPath(), gold);
		// The file name carries iteration 2, and only the head of "dog" changes, so edge sources
		// are what tell the two viewers apart.
		Files.writeString(new File(en, "testo2.txt").toPath(), gold.replace("dog\tNN\t2", "dog\tNN\t-1"));
		String zparDir = dir.getPath();
		SwingUtilities.invokeAndWait(() -> {
			MaltEvalConsole console = new MaltEvalConsole(new String[0]);
			console.setZparDir(zparDir);
			console.mainMenu("Dependencias", "Train");
			// "Test" is preselected, and shows the best test iteration, not the best dev one.
			console.setBestItDev(1);
			console.setBestItTest(2);
			Ui.click(console.getPanel().getParent(), "Show Output Trees");
			// The iteration chooser is the visible frame holding a "Development" button.
			Ui.click(Ui.frameWith("Development"), "Select");
			panel = console.getPanel();
		});
		SwingUtilities.invokeAndWait(() -> {
			// Gold on top, output below.
			JTable goldList = checkViewer(panel.getTopComponent(), 3);
			JTable outputList = checkViewer(panel.getBottomComponent(), 0);
			for (JTable list : new JTable[] { goldList, outputList }) {
				// Both lists hold the two sentences in file order, numbered from 1.
				assertEquals(2, list.getRowCount());
				assertEquals(1, list.getValueAt(0, 0));
				assertEquals("The dog runs", list.getValueAt(0, 1));
				assertEquals("Birds fly", list.getValueAt(1, 1));
			}
		});
	}
}
