/*
 * Runs the console end to end against a copy of the sample ZPar tree. It covers training and
 * scoring for both parser types, scoring a model built outside the console, the menu's checks on
 * missing files and on the iteration field, and two file helpers. Each test calls start first,
 * which sets console and zpar for the helpers that follow. Scores are read back from the labels
 * the menu shows, and best iterations from the console's getters.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JSplitPane;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Training and scoring, and scoring an existing model, of both types, on the sample data of the
 * stand-in. Every pass adds the same counts, so both iterations score alike and the first one
 * stays best. Figures worked out by hand from the sample files:
 * dependencies, dev 7, 9 and 8 of 11 tokens right (labeled, unlabeled, label), test 6, 7 and 7 of
 * 10; constituents, dev 7 of 10 gold and 9 parsed brackets match, test 7 of 10 and 8.
 */
public class RunTest extends Ui {
	/**
	 * Both are set by start; every other helper reads them, so start must run first.
	 */
	private MaltEvalConsole console;
	private String zpar;

	/**
	 * Returns the inner split pane on the right of the outer one; callers cast it to the menu type
	 * they expect.
	 */
	private JSplitPane start(String type, String menu) throws Exception {
		zpar = Ui.copyStubs(tmp.getRoot());
		console = new MaltEvalConsole(new String[0]);
		console.setZparDir(zpar);
		console.mainMenu(type, menu);
		return (JSplitPane) ((JSplitPane) console.getPanel().getParent()).getRightComponent();
	}

	/**
	 * In the order the menus hand them on: first file, dev input, dev gold, test input, test gold.
	 */
	private File[] files(String dir, String... names) {
		File[] files = new File[names.length];
		// A name starting with / is kept as an absolute path; any other name is resolved against
		// dir.
		for (int i = 0; i < names.length; i++) files[i] = new File(names[i].startsWith("/") ? names[i] : dir + "/" + names[i]);
		return files;
	}

	private String conparser() {
		// The constituency data sits in a conparser folder beside zpar-code in the same copy.
		return zpar.replace("zpar-code", "conparser");
	}

	private void run(String dir, String... command) throws Exception {
		// The child process shares the test's console streams and must exit with 0.
		assertEquals(0, new ProcessBuilder(command).directory(new File(dir)).inheritIO().start().waitFor());
	}

	/**
	 * Dev counts 7, 9 and 8 of 11 give 63.64, 81.82 and 72.73; test counts 6, 7 and 7 of 10 give
	 * 60.0, 70.0 and 70.0.
	 */
	private static final String DEP_SCORES = "[Development results, LAS: 63.64, UAS: 81.82, LA: 72.73, Test results, LAS: 60.0, UAS: 70.0, LA: 70.0]";
	/**
	 * F is 2 times the matches over gold plus parsed brackets: dev 14/19 = 73.68, test 14/18 =
	 * 77.78.
	 */
	private static final String CON_SCORES = "[Best dev FMeasure at iteration 1, FMeasure(dev) = 73.68, FMeasure(test) = 77.78]";

	private String scoreLabels(JSplitPane menu) {
		List<String> shown = new ArrayList<String>();
		for (String s : Ui.labels(menu))
			if (s != null && s.matches("(Development|Test) results|(LAS|UAS|LA): .*|.*FMeasure.*")) shown.add(s);
		return shown.toString();
	}

	/**
	 * The timeout makes a stalled run fail instead of hanging the build.
	 */
	@Test(timeout = 60000)
	public void trainDependencies() throws Exception {
		Menu menu = (Menu) start("Dependencias", "Train");
		// A trainer that writes more progress to its error stream than a pipe holds must not stall.
		File train = new File(zpar + "/dist/parser.en/train");
		assertTrue(train.renameTo(new File(train + ".py")));
		// The wrapper writes 20000 lines to stderr, then execs the renamed trainer with the same
		// arguments.
		Files.write(train.toPath(), "#!/bin/sh\nseq 20000 >&2\nexec \"$0.py\" \"$@\"\n".getBytes());
		assertTrue(train.setExecutable(true));
		// Two iterations; the devo2.conll check below shows the second iteration's dev output was
		// converted.
		console.createShFile(files(zpar + "/data/en", "train.txt", "devi.txt", "devr.txt", "testi.txt", "testr.txt"), 2);
		assertEquals(DEP_SCORES, scoreLabels(menu));
		assertEquals(1, console.getBestItDev());
		assertEquals(1, console.getBestItTest());
		assertTrue(new File(zpar + "/data/en/devo2.conll").exists());
	}

	@Test
	public void trainConstituents() throws Exception {
		Menu menu = (Menu) start("Constituyentes", "Train");
		// The constituency files come in the same order: train, dev tagged, dev bracketed, test
		// tagged, test bracketed.
		console.createShFile(files(conparser(), "train.txt", "wsj24.tagged.txt", "wsj24.bracketed.txt", "wsj23.tagged.txt", "wsj23.bracketed.txt"), 2);
		assertEquals(CON_SCORES, scoreLabels(menu));
		assertEquals(1, console.getBestItDev());
		// Constituency output stays as .txt in the conparser folder.
		assertTrue(new File(conparser() + "/devo2.txt").exists());
	}

	@Test
	public void scoreADependencyModel() throws Exception {
		MenuModel menu = (MenuModel) start("Dependencias", "Model");
		// Builds the parser and trains a one-iteration model named mymodel outside the console.
		run(zpar, "make");
		run(zpar, "dist/parser.en/train", "data/en/train.txt", "data/en/mymodel", "1");
		// Execute with nothing chosen must show a single message naming every missing file.
		dialogs = Ui.answerDialogs(null, messages);
		Ui.click(menu, "Execute");
		dialogs.stop();
		assertEquals("[Model file, Dev set, Dev gold, Test set, Test gold needed]", messages.toString());
		// selectFiles pairs these with the Select File buttons in screen order.
		Ui.selectFiles(menu, files(zpar + "/data/en", "mymodel", "testi.txt", "testr.txt", "devi.txt", "devr.txt"));
		// The first text field found is the iteration count.
		Ui.find(menu, JTextField.class, null).setText("2");
		Ui.click(menu, "Execute");
		assertEquals(DEP_SCORES, scoreLabels(menu));
		assertEquals(1, console.getBestItDev());
		assertTrue(new File(zpar + "/data/en/testo2.conll").exists());
	}

	@Test
	public void scoreAConstituencyModel() throws Exception {
		MenuModel menu = (MenuModel) start("Constituyentes", "Model");
		run(zpar, "make", "english.conparser");
		run(conparser(), zpar + "/dist/english.conparser/train", "train.txt", "mymodel", "1");
		// Calls the scoring step directly, passing the model by its absolute path.
		console.createShFileModel(files(conparser(), conparser() + "/mymodel", "wsj24.tagged.txt", "wsj24.bracketed.txt", "wsj23.tagged.txt", "wsj23.bracketed.txt"), 2);
		assertEquals(CON_SCORES, scoreLabels(menu));
		assertEquals(1, console.getBestItTest());
	}

	@Test
	public void menuAsksForMissingFilesAndRefusesLetters() throws Exception {
		Menu menu = (Menu) start("Dependencias", "Train");
		// Every file chooser that opens is answered with train.txt.
		dialogs = Ui.answerDialogs(new File(zpar + "/data/en/train.txt"), messages);
		Ui.click(menu, "Select File");
		assertTrue(Ui.labels(menu).contains(zpar + "/data/en/train.txt"));
		Ui.click(menu, "Compile and Execute");
		// With only the first file chosen, the message names the four still missing.
		assertEquals("[Dev set, Dev gold, Test set, Test gold needed]", messages.toString());
		JTextField iterations = Ui.find(menu, JTextField.class, null);
		// Both events are dispatched straight to the field, so its key handling sees them as typed
		// keys.
		KeyEvent letter = new KeyEvent(iterations, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'a');
		KeyEvent digit = new KeyEvent(iterations, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '3');
		iterations.dispatchEvent(letter);
		iterations.dispatchEvent(digit);
		assertTrue(letter.isConsumed());
		// The field already held 1, and the digit is inserted before it, giving "31".
		assertEquals("31", iterations.getText());
		// Nothing ran, so the best dev iteration still holds -1.
		assertEquals(-1, console.getBestItDev());
	}

	@Test
	public void editOutputFilesShiftsHeadsAndRestartsIds() throws Exception {
		start("Dependencias", "Train");
		File in = new File(tmp.getRoot(), "trees.txt");
		// Heads count from 0 with -1 for the root, and a blank line separates the two sentences.
		Files.write(in.toPath(), "the\tDT\t1\tNMOD\ndog\tNN\t-1\tROOT\n\nruns\tVBZ\t-1\tROOT\n".getBytes());
		String out = console.editOutputFiles(in.getPath());
		// The output goes to data/en under the ZPar folder, keeping the input's name with a .conll
		// extension.
		assertEquals(zpar + "/data/en/trees.conll", out);
		// Each head gains 1 (1 becomes 2, -1 becomes 0), ids restart at 1 after the blank line,
		// and the unused columns are filled with _.
		assertEquals("[1\tthe\t_\tDT\t_\t_\t2\tNMOD\t_\t_, 2\tdog\t_\tNN\t_\t_\t0\tROOT\t_\t_, , 1\truns\t_\tVBZ\t_\t_\t0\tROOT\t_\t_]",
				Files.readAllLines(new File(out).toPath()).toString());
	}

	/**
	 * Reads a private String field of the console by name through reflection.
	 */
	private String log(String name) throws Exception {
		java.lang.reflect.Field f = MaltEvalConsole.class.getDeclaredField(name);
		f.setAccessible(true);
		return (String) f.get(console);
	}

	@Test
	public void readLogTakesTheBestIterationAndItsScores() throws Exception {
		start("Constituyentes", "Train");
		File rate = new File(tmp.getRoot(), "rate.txt");
		Files.write(rate.toPath(), "Maximum dev FMeasure at iteration 3\nMax dev FMeasure = 80.00\nTest FMeasure at iteration 3\nMax test FMeasure = 75.50\n".getBytes());
		console.readLog(rate.getPath());
		assertEquals(3, console.getBestItDev());
		assertEquals(3, console.getBestItTest());
		// Scores keep the text after "=", so 80.00 keeps both decimals.
		assertEquals("Best dev FMeasure at iteration 3|FMeasure(dev) = 80.00|FMeasure(test) = 75.50", log("log1") + "|" + log("log2") + "|" + log("log3"));

		// The first line has no iteration number, so the iteration and the dev score must stay as
		// before, even though a new score follows.
		Files.write(rate.toPath(), "Maximum dev FMeasure at iteration\nMax dev FMeasure = 10.00\n".getBytes());
		console.readLog(rate.getPath());
		assertEquals(3, console.getBestItDev());
		assertEquals("FMeasure(dev) = 80.00", log("log2"));
	}
}
