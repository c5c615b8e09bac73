/*
 * Opens the feature window from the training menu, unticks the word template and saves it. The
 * test then checks the list written under src/depparser, where a disabled template gets a leading
 * #. It rewrites that list by hand and reopens the window to check the boxes again. A
 * one-iteration run on the copied sample data then checks the scores shown.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JSplitPane;

import org.junit.Test;

/**
 * "Add Features", untick a template, "Save", and the next training run uses the list.
 */
public class FeaturesTest extends Ui {

	/**
	 * Reads the four template boxes in a fixed order, so the result can be compared with a single
	 * string.
	 */
	private List<Boolean> ticks(Frame features) {
		List<Boolean> ticks = new ArrayList<Boolean>();
		for (String t : new String[] { "word", "tag", "prev_tag", "next_tag" })
			ticks.add(Ui.find(features, JCheckBox.class, t).isSelected());
		return ticks;
	}

	@Test
	public void savedTemplatesReachTheNextRun() throws Exception {
		String zpar = Ui.copyStubs(tmp.getRoot());
		File list = new File(zpar + "/src/depparser/features.txt");
		MaltEvalConsole console = new MaltEvalConsole(new String[0]);
		console.setZparDir(zpar);
		console.mainMenu("Dependencias", "Train");
		// The training menu is the right half of the split pane that holds the console's panel.
		Menu menu = (Menu) ((JSplitPane) console.getPanel().getParent()).getRightComponent();

		Ui.click(menu, "Add Features");
		Frame features = Ui.frameWith("Save");
		assertEquals("[true, true, true, true]", ticks(features).toString());
		Ui.find(features, JCheckBox.class, "word").doClick();
		Ui.click(features, "Save");
		// Save also closes the window.
		assertTrue(!features.isVisible());
		assertEquals("[#word, tag, prev_tag, next_tag]", Files.readAllLines(list.toPath()).toString());

		// The boxes follow the saved indexes, not the file.
		Files.write(list.toPath(), "word\ntag\n#prev_tag\nnext_tag\n".getBytes());
		Ui.click(menu, "Add Features");
		features = Ui.frameWith("Save");
		assertEquals("[false, true, true, true]", ticks(features).toString());
		Ui.click(features, "Save");

		// Without the word template "bird" and "barks" are parsed right: 9, 10 and 10 of 11.
		String dir = zpar + "/data/en/";
		// Files go in the order the menu hands them on: train, dev input, dev gold, test input,
		// test gold, with one iteration.
		console.createShFile(new File[] { new File(dir + "train.txt"), new File(dir + "devi.txt"), new File(dir + "devr.txt"),
				new File(dir + "testi.txt"), new File(dir + "testr.txt") }, 1);
		// 9 of 11 gives 81.82, and 10 of 11 gives 90.91.
		assertTrue(Ui.labels(menu).contains("LAS: 81.82"));
		assertTrue(Ui.labels(menu).contains("UAS: 90.91"));
	}
}
