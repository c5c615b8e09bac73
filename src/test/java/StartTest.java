/*
 * Walks through the start-up windows by clicking their buttons. A timer answers the folder chooser
 * and records every message dialog. In the first test, choosing the dependency type and a folder,
 * then Train, must close the first window and point the training menu at the folder's data/en. In
 * the second, Select without a folder must leave the first window open with one message and no
 * second window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;

import javax.swing.JSplitPane;

import org.junit.Test;

/**
 * The start: MainMenu, then ExecutionSelection, then the ZPAR window with its menu.
 */
public class StartTest extends Ui {
	@Test
	public void trainOpensTheMenuOnTheChosenFolder() throws Exception {
		File zparCode = new File(Ui.copyStubs(tmp.getRoot()));
		// The folder chooser is answered with the copied zpar-code folder.
		dialogs = Ui.answerDialogs(zparCode, messages);
		MaltEvalConsole console = new MaltEvalConsole(new String[0]);

		Frame mainMenu = Ui.frameWith("Dependencias");
		Ui.click(mainMenu, "Dependencias");
		Ui.click(mainMenu, "Select Folder");
		// The chosen path shows as a label in the first window before Select is clicked.
		assertNotNull(Ui.find(mainMenu, javax.swing.JLabel.class, zparCode.getAbsolutePath()));
		Ui.click(mainMenu, "Select");
		assertTrue(!mainMenu.isVisible());

		Frame selection = Ui.frameWith("Use a model");
		Ui.click(selection, "Train");
		Ui.click(selection, "Select");

		JSplitPane outer = (JSplitPane) console.getPanel().getParent();
		assertTrue(outer.getRightComponent() instanceof Menu);
		Menu menu = (Menu) outer.getRightComponent();
		assertEquals(zparCode.getAbsolutePath() + "/data/en", menu.getZparDir());
		assertEquals("ZPAR", console.getTitle());
		// No message dialog appeared along the way.
		assertTrue(messages.isEmpty());
	}

	@Test
	public void selectWithoutAFolderAsksForIt() throws Exception {
		dialogs = Ui.answerDialogs(null, messages);
		new MaltEvalConsole(new String[0]);
		Frame mainMenu = Ui.frameWith("Constituyentes");
		Ui.click(mainMenu, "Constituyentes");
		Ui.click(mainMenu, "Select");
		assertEquals("[ZPar directory needed]", messages.toString());
		assertTrue(mainMenu.isVisible());
		assertEquals(null, Ui.frameWith("Use a model"));
	}
}
