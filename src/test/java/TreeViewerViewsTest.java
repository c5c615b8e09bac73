/*
 * Loads a two-sentence CoNLL file into MaltTreeViewerGui, puts its split pane in a frame, and
 * picks each entry of the view combo box from last to first. For each view, the panel must hold
 * just that view, bound to the chosen sentence. Painting it off screen must mark some pixel for
 * both sentences and none once the sentence is cleared. Calls to changeViewer with the current
 * index and with one past the four views must keep the shown view. An empty file must leave the
 * view without a sentence.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.junit.Test;

/**
 * The view chooser and the four views of MaltTreeViewerGui, drawn for a sound sentence and for
 * one with a cycle and a head out of range.
 */
public class TreeViewerViewsTest extends Ui {
	/**
	 * The frame gives the views a real size to lay out in.
	 */
	private JFrame frame = new JFrame();

	/**
	 * Writes the text to a new temporary file and returns its path.
	 */
	private String conll(String text) throws Exception {
		File f = tmp.newFile();
		Files.writeString(f.toPath(), text);
		return f.getPath();
	}

	/** Paints the view's drawing area and tells whether anything but white was drawn. */
	private boolean drawsSomething(ViewMode view) {
		// Lays out the frame first so the canvas has a non-zero size to paint into.
		frame.validate();
		// The canvas is the viewport's view inside the scroll pane that is the view's first child.
		Component canvas = ((JScrollPane) view.getComponent(0)).getViewport().getView();
		assertTrue(canvas.getWidth() > 0 && canvas.getHeight() > 0);
		// A new RGB image starts black, so a false result needs the canvas to fill its whole area
		// with white.
		BufferedImage img = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		canvas.paint(img.createGraphics());
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				if (img.getRGB(x, y) != 0xFFFFFFFF)
					return true;
		return false;
	}

	@Test
	public void chooserSwapsViewsThatDrawEverySentence() throws Exception {
		String file = conll("1\tThe\t_\tDT\t_\t_\t2\tdet\t_\t_\n2\tdog\t_\tNN\t_\t_\t3\tnsubj\t_\t_\n3\truns\t_\tVBZ\t_\t_\t0\troot\t_\t_\n\n"
				// A cycle between words 1 and 2, a head out of range and a word heading itself.
				+ "1\tA\t_\tDT\t_\t_\t2\tdet\t_\t_\n2\tloop\t_\tNN\t_\t_\t1\tdep\t_\t_\n3\tfar\t_\tRB\t_\t_\t17\tadvmod\t_\t_\n4\tself\t_\tNN\t_\t_\t4\tdep\t_\t_\n");
		MaltTreeViewerGui gui = new MaltTreeViewerGui(new String[] { file }, "conll", null, null);
		TreeViewer treeViewer = gui.getTreeViewer();
		frame.add(gui.getJSplitPane());
		frame.pack();
		// Setting the size after pack overrides the packed size.
		frame.setSize(900, 600);
		JPanel panel = treeViewer.getViewPanel();
		assertEquals(2, gui.getSentenceList().size());
		assertTrue(panel.getComponent(0) instanceof InlineZoomView);

		HashSet<Integer> selected = new HashSet<Integer>();
		selected.add(2);
		gui.changeSentence(1, selected, true);
		@SuppressWarnings("unchecked")
		JComboBox<String> box = (JComboBox<String>) Ui.find(gui.getJSplitPane(), JComboBox.class, null);
		Class<?>[] views = { InlineZoomView.class, HierarchicalZoomView.class, NetGraphLikeZoomView.class, InlineScrollView.class };
		// Starting from the last index makes the first pick change the view, since index 0 is
		// already shown.
		for (int i = 3; i >= 0; i--) {
			box.setSelectedIndex(i);
			ViewMode view = treeViewer.getViewMode();
			assertEquals(1, panel.getComponentCount());
			assertSame(view, panel.getComponent(0));
			assertEquals(views[i], view.getClass());
			assertSame(gui.getSentenceList().getSentence(1), view.sentence);
			assertTrue(drawsSomething(view));
			gui.changeSentence(0, null, false);
			assertTrue(drawsSomething(view));
			// An index out of range clears the drawing.
			gui.changeSentence(-1, null, false);
			assertNull(view.sentence);
			assertFalse(drawsSomething(view));
			// Sentence 1 is restored so the next view starts from the same state.
			gui.changeSentence(1, selected, false);
		}

		ViewMode view = treeViewer.getViewMode();
		// Choosing the view already shown keeps the same object.
		treeViewer.changeViewer(0);
		assertSame(view, treeViewer.getViewMode());
		// An index past the four views leaves the panel showing the current view.
		treeViewer.changeViewer(5);
		assertSame(view, panel.getComponent(0));
	}

	@Test
	public void emptyFileShowsNothing() throws Exception {
		MaltTreeViewerGui gui = new MaltTreeViewerGui(new String[] { conll("") }, "conll", null, null);
		assertEquals(0, gui.getSentenceList().size());
		assertNull(gui.getTreeViewer().getViewMode().sentence);
	}
}
