import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Shared by the tests: a copy of stubs/, finding components as a user sees them, and a timer that
 * answers modal dialogs so that no run can hang. Every window is closed after each test.
 */
public abstract class Ui {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected List<String> messages = new ArrayList<String>();
	protected Timer dialogs;

	@After
	public void closeAll() {
		// A timer left running would answer dialogs in the next test.
		if (dialogs != null) dialogs.stop();
		// Disposed windows are no longer visible, so frameWith cannot return a window from an
		// earlier test.
		for (Window w : Window.getWindows()) w.dispose();
	}

	/**
	 * Copies stubs/ into dir, keeping the run bits, and returns the copy's zpar-code folder.
	 */
	static String copyStubs(File dir) throws IOException {
		Path from = new File("stubs").toPath();
		try (Stream<Path> paths = Files.walk(from)) {
			// Files.walk lists a folder before its contents, so each folder is created before its
			// files are copied.
			for (Path p : (Iterable<Path>) paths::iterator) {
				Path to = dir.toPath().resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(to);
				else Files.copy(p, to, StandardCopyOption.COPY_ATTRIBUTES);
			}
		}
		return new File(dir, "zpar-code").getAbsolutePath();
	}

	static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			// Depth first, so the first match in component order wins. A null text matches any
			// component of the type.
			if (type.isInstance(child) && (text == null || text.equals(textOf(child)))) return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * The first visible frame that shows a button with this text.
	 */
	static Frame frameWith(String buttonText) {
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && find(f, AbstractButton.class, buttonText) != null) return f;
		return null;
	}

	static void click(Container c, String buttonText) {
		find(c, AbstractButton.class, buttonText).doClick();
	}

	/**
	 * Clicks the "Select File" buttons in screen order, each chooser answered with its own file.
	 */
	static void selectFiles(Container c, File... chosen) {
		int i = 0;
		// Only the buttons next to the first "Select File" are used. chosen needs at least one
		// file for each of them.
		for (Component child : find(c, AbstractButton.class, "Select File").getParent().getComponents()) {
			if (!"Select File".equals(textOf(child))) continue;
			// Each click gets its own timer. doClick blocks while the modal chooser is open, and
			// the timer closes it with this file.
			Timer t = answerDialogs(chosen[i++], new ArrayList<String>());
			((AbstractButton) child).doClick();
			t.stop();
		}
	}

	static List<String> labels(Container c) {
		List<String> texts = new ArrayList<String>();
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel) texts.add(((JLabel) child).getText());
			if (child instanceof Container) texts.addAll(labels((Container) child));
		}
		return texts;
	}

	private static String textOf(Component c) {
		if (c instanceof AbstractButton) return ((AbstractButton) c).getText();
		if (c instanceof JLabel) return ((JLabel) c).getText();
		return null;
	}

	/**
	 * Every 100 ms: a file chooser gets chosen as its selection, a message dialog is recorded in
	 * messages and closed. A dialog is answered from the tick after it is first seen: one shown
	 * off the event thread and closed before its modal loop starts would block its caller for good.
	 */
	static Timer answerDialogs(File chosen, List<String> messages) {
		Set<Window> seen = new HashSet<Window>();
		Timer t = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				if (!(w instanceof JDialog) || !w.isVisible() || seen.add(w)) continue;
				JFileChooser fc = find((Container) w, JFileChooser.class, null);
				JOptionPane op = find((Container) w, JOptionPane.class, null);
				if (fc != null) {
					fc.setSelectedFile(chosen);
					fc.approveSelection();
				} else if (op != null) {
					// String.valueOf also copes with messages that are not strings.
					messages.add(String.valueOf(op.getMessage()));
					w.dispose();
				}
			}
		});
		t.start();
		return t;
	}
}
