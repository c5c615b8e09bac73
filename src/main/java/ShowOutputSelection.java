/*
 * Opens a small "Output" window with two radio buttons, Development and Test, plus a Select
 * button. On Select it takes a directory from either the Menu or the MenuModel, builds a gold file
 * path and an output file path, and passes both to the console's loading method. The mode string
 * chooses the source of the directory: "train" reads the Menu, any other value reads the
 * MenuModel. The window is a separate frame held in output, not this object itself, and it is
 * disposed after Select.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.FileNotFoundException;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ShowOutputSelection extends JFrame implements ComponentListener, ActionListener {
	private JFrame output;
	private JPanel panel;
	private JRadioButton dev;
	private JRadioButton test;
	private ButtonGroup group;
	private JButton selection;
	private Menu menu_;
	private MenuModel menuM_;
	private String type_;
	private MaltEvalConsole gui_;
	private String mode_;
	
	/**
	 * With this constructor only menu_ is set, so mode should be "train", because any other mode
	 * reads menuM_.
	 */
	ShowOutputSelection(Menu menu, String type, MaltEvalConsole gui, String mode){
		menu_= menu;
		type_= type;
		gui_= gui;
		mode_= mode;
		output= new JFrame("Output");
		
		
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		dev= new JRadioButton("Development");
		dev.setActionCommand("Development");
		dev.setAlignmentX(JRadioButton.CENTER_ALIGNMENT);
		test= new JRadioButton("Test       ");
		test.setActionCommand("Test");
		// Test starts selected, and a radio button in a ButtonGroup cannot be cleared by clicking,
		// so group.getSelection() always has a value when Select is pressed.
		test.setSelected(true);
		test.setAlignmentX(JRadioButton.CENTER_ALIGNMENT);
		
		group= new ButtonGroup();
		group.add(dev);
		group.add(test);
		
		// Clicks on the radio buttons also arrive at actionPerformed, but only the Select button's
		// source leads to any action.
		dev.addActionListener(this);
		test.addActionListener(this);

		panel.add(dev);
		panel.add(test);
		panel.add(selection=new JButton("Select"));
		selection.addActionListener(this);
		
		output.getContentPane().add(panel);
		output.setVisible(true);
		output.setSize(300,300);
	}
	
	/**
	 * With this constructor only menuM_ is set, so mode should not be "train", because that mode
	 * reads menu_.
	 */
	ShowOutputSelection(MenuModel menuModel, String type, MaltEvalConsole gui, String mode){
		menuM_= menuModel;
		type_= type;
		gui_= gui;
		mode_= mode;
		output= new JFrame("Output");
		
		
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		dev= new JRadioButton("Development");
		dev.setActionCommand("Development");
		dev.setAlignmentX(JRadioButton.CENTER_ALIGNMENT);
		test= new JRadioButton("Test       ");
		test.setActionCommand("Test");
		test.setSelected(true);
		test.setAlignmentX(JRadioButton.CENTER_ALIGNMENT);
		
		group= new ButtonGroup();
		group.add(dev);
		group.add(test);
		
		dev.addActionListener(this);
		test.addActionListener(this);

		panel.add(dev);
		panel.add(test);
		panel.add(selection=new JButton("Select"));
		selection.addActionListener(this);
		
		output.getContentPane().add(panel);
		output.setVisible(true);
		output.setSize(300,300);		
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if( e.getSource() == selection){
			// A value of -1 from both getters means there is no best iteration for development or
			// test, so nothing can be loaded yet.
			if(gui_.getBestItDev()== -1 && gui_.getBestItTest()== -1){
				JOptionPane.showMessageDialog(null, "You have to execute first!");
			}else{
				try{
					String zparDir;
					if(mode_.equals("train")){
						zparDir= menu_.getZparDir();
					}
					else{
						zparDir= menuM_.getZparDir();
					}
					String goldF;
					String outputF;
					// The type only changes the gold file. The output file is devo or testo
					// followed by the best iteration, so a best development iteration of 7 gives
					// zparDir + "/devo7.txt".
					if(type_.equals("Constituyentes"))
					{
						if(group.getSelection().getActionCommand().equals("Development")){
							goldF= zparDir+"/wsj24.bracketed.txt";
							outputF= zparDir+"/devo"+gui_.getBestItDev()+".txt";
						}else{
							goldF= zparDir+"/wsj23.bracketed.txt";
							outputF= zparDir+"/testo"+gui_.getBestItTest()+".txt";
						}
					}
					else{
						if(group.getSelection().getActionCommand().equals("Development")){
							goldF= zparDir+"/devr.txt";
							outputF= zparDir+"/devo"+gui_.getBestItDev()+".txt";
						}else{
							goldF= zparDir+"/testr.txt";
							outputF= zparDir+"/testo"+gui_.getBestItTest()+".txt";
						}
					}
					gui_.loading(goldF, outputF);
	
				}catch(MaltEvalException ex) {
					ex.printStackTrace();
				} catch (FileNotFoundException ex) {
					ex.printStackTrace();
				}
				
				output.setVisible(false);
				output.dispose();
			} 
	}
	}
	
	/**
	 * The ComponentListener methods do nothing, and this object is never added as a component
	 * listener.
	 */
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
