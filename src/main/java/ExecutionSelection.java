/*
 * Opens a small window that asks whether to train or use a model, with "Use a model" selected at
 * first. When Select is pressed, it passes the stored option and the chosen action command,
 * "Train" or "Model", to the console's mainMenu, then hides and disposes the window.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;

public class ExecutionSelection extends JFrame implements ComponentListener,ActionListener{
	private JFrame frame;
	private JPanel panel;
	private JRadioButton train;
	private JRadioButton model;
	private JButton selection;
	private ButtonGroup group;
	private MaltEvalConsole gui_;
	private String option;
	private JSplitPane jSplitPane;
	
	ExecutionSelection(MaltEvalConsole gui, String opt){
		option = opt;
		gui_=gui;
		frame = new JFrame();
		jSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		add(jSplitPane);
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(new JLabel("Select what you want to do"));
		train = new JRadioButton("Train");
		train.setActionCommand("Train");
		model = new JRadioButton("Use a model");
		model.setActionCommand("Model");
		// Preselecting one button means the group always has a selection, so getSelection in
		// actionPerformed is not null.
		model.setSelected(true);
		group = new ButtonGroup();
		group.add(train);
		group.add(model);
		train.addActionListener(this);
		model.addActionListener(this);
		panel.add(train);
		panel.add(model);
		panel.add(selection=new JButton("Select"));
		selection.addActionListener(this);
		jSplitPane.add(panel);
		frame.getContentPane().add(jSplitPane);
		frame.setVisible(true);
		frame.setSize(500,200);
		// Closing this window ends the whole application, not just the dialog.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// The radio buttons also send events here, but only the Select button acts; clicking a
		// radio button only changes the group's selection.
		if (e.getSource() == selection){
			if(group.getSelection().getActionCommand().equals("Train")){
				gui_.mainMenu(option,"Train");
			}else{
				gui_.mainMenu(option,"Model");
			}
			frame.setVisible(false);
			frame.dispose();
		}

	}

	@Override
	public void componentHidden(ComponentEvent arg0) {
	}

	@Override
	public void componentMoved(ComponentEvent arg0) {
	}

	@Override
	public void componentResized(ComponentEvent arg0) {
	}

	@Override
	public void componentShown(ComponentEvent arg0) {
	}
}
