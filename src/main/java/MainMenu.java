import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;

/**
 * First window: asks for the parser type and the ZPar source folder, then opens
 * ExecutionSelection. Like ExecutionSelection it draws into its own frame.
 */
public class MainMenu extends JFrame implements ActionListener {
	private JFrame frame;
	private JPanel panel;
	private JRadioButton constituyentes;
	private JRadioButton dependencias;
	private JButton folder;
	private JLabel labFolder;
	private JButton selection;
	private ButtonGroup group;
	/**
	 * The console that receives the ZPar folder and is handed on to ExecutionSelection.
	 */
	private MaltEvalConsole gui_;
	/**
	 * null until a folder is chosen; Select does not go on while it is null.
	 */
	private File zparDir_;
	private JSplitPane jSplitPane;
	
	/**
	 * "Dependencias" starts selected, so the group always has a selection when Select is pressed.
	 */
	MainMenu(MaltEvalConsole gui){
		gui_ = gui;
		frame = new JFrame();
		jSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(new JLabel("Select the type of parser"));
		constituyentes = new JRadioButton("Constituyentes");
		constituyentes.setActionCommand("Constituyentes");
		dependencias = new JRadioButton("Dependencias");
		dependencias.setActionCommand("Dependencias");
		dependencias.setSelected(true);
		group = new ButtonGroup();
		group.add(constituyentes);
		group.add(dependencias);
		panel.add(constituyentes);
		panel.add(dependencias);
		panel.add(new JLabel(" "));
		panel.add(new JLabel("ZPar directory (zpar-code): "));
		panel.add(labFolder = new JLabel(" "));
		panel.add(folder = new JButton("Select Folder"));
		folder.addActionListener(this);
		panel.add(new JLabel(" "));
		panel.add(selection = new JButton("Select"));
		selection.addActionListener(this);
		jSplitPane.add(panel);
		frame.getContentPane().add(jSplitPane);
		frame.setVisible(true);
		frame.setSize(500,250);
		// Closing this window ends the whole application.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == folder){
			// A new chooser on each press, so it opens at its default folder, not the last one
			// picked.
			JFileChooser zparC = new JFileChooser();
			zparC.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			// If the dialog is cancelled, the folder and label keep their previous values.
			zparC.showDialog(null, "Select");
			if (zparC.getSelectedFile() != null){
				zparDir_ = zparC.getSelectedFile();
				labFolder.setText(zparDir_.getAbsolutePath());
			}
		}
		
		if (e.getSource() == selection){
			if (zparDir_ == null){
				JOptionPane.showMessageDialog(null, "ZPar directory needed");
			}else{
				// No trailing slash: the other classes append "/data/en" and replace "zpar-code".
				gui_.setZparDir(zparDir_.getAbsolutePath());
				// The ticked button's action command, "Constituyentes" or "Dependencias", is
				// passed on as the parser type.
				new ExecutionSelection(gui_, group.getSelection().getActionCommand());
				frame.setVisible(false);
				// dispose() is not a window closing, so the exit-on-close setting does not end the
				// application here.
				frame.dispose();
			}
		}
	}
}
