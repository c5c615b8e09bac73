/*
 * Builds the right-hand panel of a horizontal split pane where the user picks five input files,
 * types an iteration count and starts a training run through the console object. Each file button
 * opens a chooser in a directory derived from the constructor's path. The chosen file goes into a
 * fixed slot of the files array, and a label shows its absolute path. The compile button checks
 * that all five slots hold a chosen file, then passes the array and the parsed count to
 * createShFile. Other buttons open the output-tree and feature windows, and setRateLabel lets
 * callers post results into eleven labels at the bottom.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

/**
 * Every button shares the single actionPerformed handler below, which tells them apart by
 * comparing the event source against each button field.
 */
public class Menu extends JSplitPane
implements ComponentListener, ActionListener {

	/**
	 * Buttons, iterations' textbox and labels next to them with info of file selected
	 */
	private JButton opt1, opt2, opt3, opt4, opt5;
	private JLabel labopt1, labopt2,labopt3, labopt4, labopt5;
	private JButton paint; 
	private JLabel rate4, rate1, rate2, rate3, rate9, rate10, rate11;
	private JLabel rate5, rate6, rate7, rate8;
	private JTextField iterations;
	private JButton make, features;

	private int maxButtonWidth, maxButtonHeight;


	/**
	 * Parser type text from the constructor; the value "Constituyentes" selects the chooser
	 * directory, and the text is forwarded to ShowOutputSelection and Features.
	 */
	private String type;
	/**
	 * Starting directory for every file chooser, derived once in the constructor.
	 */
	private File zparDir_;
	/**
	 * The constructor's path exactly as given, which the Features window receives.
	 */
	private String zparCode_;
	/**
	 * Raw text of the iterations field, refreshed at the start of each actionPerformed call and
	 * parsed only when the run button is pressed.
	 */
	private String numIterations;

	private MaltEvalConsole gui_;
	private JPanel navigationPanel;

	private String goldF;
	private String outputF;
	private String outputType;
	
	/**
	 * Slots by index: 0 training set, 1 dev input, 2 dev gold, 3 test input, 4 test gold. Only
	 * indices 0 to 4 are assigned here, and the whole array is passed to createShFile.
	 */
	private File[] files = new File[6];
	/**
	 * Feature indices last handed in through setSavedFeatures; null until then, and passed as is
	 * to each new Features window.
	 */
	private ArrayList<Integer> selected;

	/**
	 * Constructor, creates the menu.This menu permits to execute the parser, show the output trees... 
	 * @param gui, to interact with other buttons and functions from this class
	 * @param typeName, to indicate the type of parser
	 * @param zparDir, the zpar path directory
	 */
	public Menu(MaltEvalConsole gui, String typeName, String zparDir){
		super(JSplitPane.HORIZONTAL_SPLIT);

		gui_ = gui;
		type=typeName;
		zparCode_ = zparDir;
		// For the constituent type, every "zpar-code" in the path is replaced, so "/opt/zpar-code"
		// becomes "/opt/conparser"; any other type appends "/data/en", giving
		// "/opt/zpar-code/data/en". replaceAll reads its first argument as a regex, and this one
		// has no special characters.
		if(type.equals("Constituyentes"))zparDir_ = new File(zparDir.replaceAll("zpar-code", "conparser"));
		else zparDir_ = new File(zparDir+"/data/en");

		outputType="";
		// Placeholder files, so the completeness check in actionPerformed can call getPath
		// without a null check.
		for(int i=0; i< 5; i++) files[i] = new File("");
		selected=null;

		numIterations="1";

		/**
		 * Creation of the menu and buttons
		 */
		navigationPanel = new JPanel();
		// A vertical BoxLayout stacks components in the order they are added, so the add calls
		// below fix the on-screen order; each blank " " label adds one line of spacing.
		navigationPanel.setLayout(new BoxLayout(navigationPanel, BoxLayout.Y_AXIS));

		navigationPanel.addComponentListener(this);

		navigationPanel.add(new JLabel(" "));

		navigationPanel.add(new JLabel("Training set: "));
		// Each section is a caption, a path label updated after a choice, and a button. The button
		// order (training, test input, test gold, dev input, dev gold) differs from the index
		// order of the files array.
		navigationPanel.add(labopt1 = new JLabel(" "));
		navigationPanel.add(opt1 = new JButton("Select File"));
		opt1.addActionListener(this);

		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel("Test Input: "));
		navigationPanel.add(labopt2 = new JLabel(" "));
		navigationPanel.add(opt2 = new JButton("Select File"));
		opt2.addActionListener(this);

		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel("Test Gold: "));
		navigationPanel.add(labopt3 = new JLabel(" "));
		navigationPanel.add(opt3 = new JButton("Select File"));
		opt3.addActionListener(this);

		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel("Dev Input: "));
		navigationPanel.add(labopt4 = new JLabel(" "));
		navigationPanel.add(opt4 = new JButton("Select File"));
		opt4.addActionListener(this);

		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel("Dev Gold: "));
		navigationPanel.add(labopt5 = new JLabel(" "));
		navigationPanel.add(opt5 = new JButton("Select File"));
		opt5.addActionListener(this);

		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel("Number of Iterations: "));
		navigationPanel.add(new JLabel(" "));
		// Starts at "1", about ten columns wide; its text is read on each button press rather than
		// listened to.
		navigationPanel.add(iterations = new JTextField("1",10));
		
		
		
		navigationPanel.add(new JLabel(" "));
		
		navigationPanel.add(features = new JButton("Add Features"));
		features.addActionListener(this);
		
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(make = new JButton("Compile and Execute"));
		make.addActionListener(this);

		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel("-------------------------------------"));
		
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel("Output: "));
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(paint = new JButton("Show Output Trees"));
		paint.addActionListener(this);
		

		
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel("-------------------------------------"));
		
		navigationPanel.add(new JLabel(" "));
		// Result labels start empty and are filled by setRateLabel; they are added in the order 4,
		// 1, 2, 3, 9, 10, 11, 5, 6, 7, 8, which is also their top-to-bottom display order.
		navigationPanel.add(rate4 = new JLabel(""));
		navigationPanel.add(rate1 = new JLabel(""));
		navigationPanel.add(rate2 = new JLabel(""));
		navigationPanel.add(rate3 = new JLabel(""));
		
		navigationPanel.add(rate9 = new JLabel(""));
		navigationPanel.add(rate10 = new JLabel(""));
		navigationPanel.add(rate11 = new JLabel(""));
		
		navigationPanel.add(rate5 = new JLabel(""));
		navigationPanel.add(rate6 = new JLabel(""));
		navigationPanel.add(rate7 = new JLabel(""));
		navigationPanel.add(rate8 = new JLabel(""));
		
		// Trailing blank labels pad the bottom of the column.
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel(" "));
		navigationPanel.add(new JLabel(" "));
		

		
		// Any typed character other than a digit, backspace or delete beeps and is consumed, so it
		// never reaches the field. The field can still be emptied by deleting, which is why the
		// run branch catches a failed parseInt.
		iterations.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (!((Character.isDigit(c) ||
						(c == KeyEvent.VK_BACK_SPACE) ||
						(c == KeyEvent.VK_DELETE)))) {
					getToolkit().beep();
					e.consume();
				}
			}

		});
		
		// Only the right side of the split pane is filled. setEnabled(false) disables the split
		// pane component itself, while the buttons inside keep their own enabled state.
		setRightComponent(navigationPanel);
		setEnabled(false);

		navigationPanel.validate();
	}

	
	/**
	 * Prints the last information of the parser's evaluation
	 */
	public void setRateLabel(String l1, String l2, String l3, String l4, String l5, String l6, String l7, String l8, String l9, String l10, String l11){
		// Arguments are placed by their number, not by call order: l4 goes to the top label,
		// followed by l1 to l3, then l9 to l11, then l5 to l8, matching the order in which the
		// labels were added.
		rate4.setText(l4);
		rate1.setText(l1);
		rate2.setText(l2);
		rate3.setText(l3);
		
		rate9.setText(l9);
		rate10.setText(l10);
		rate11.setText(l11);
		
		rate5.setText(l5);
		rate6.setText(l6);
		rate7.setText(l7);
		rate8.setText(l8);
		
	}

	/**
	 * Overrides Component.getHeight to report the console's height rather than this split pane's
	 * own.
	 */
	public int getHeight(){
		return gui_.getHeight();
	}

	/**
	 * Delegates to the console; its MaltEvalException or FileNotFoundException reaches the caller
	 * unchanged.
	 */
	public void loading(String goldFile, String outputFile) throws MaltEvalException, FileNotFoundException {
		gui_.loading(goldFile, outputFile);
	}

	/**
	 * Absolute form of the chooser directory, so a relative constructor path is resolved against
	 * the working directory.
	 */
	public String getZparDir(){return zparDir_.getAbsolutePath();}

	public void componentHidden(ComponentEvent arg0) {
	}


	public void componentMoved(ComponentEvent arg0) {
	}


	public void componentResized(ComponentEvent arg0) {
	}


	public void componentShown(ComponentEvent arg0) {
	}


	/**
	 * Action listened by the buttons.
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		
		// Copied on every event, including chooser clicks, so numIterations always reflects the
		// field text at the latest press.
		numIterations=iterations.getText();


		/**
		 * Attempt to run the parser
		 */
		if (e.getSource() == make) {
			boolean complete =true;			
			String errormsg="";

			// Collects the names of the missing slots, joined by ", ". For example, if slots 0 and
			// 4 are both missing, the message reads "Training set, Test gold needed". The run
			// happens only when all five slots pass.
			for(int i=0; i<5; i++){
				// A slot still holding the placeholder has an empty path; a chooser selection
				// replaces the placeholder, so this tests whether the user has picked that slot.
				if(files[i].getPath().equals("")){
					complete=false;
					if(i==0)errormsg="Training set";
					else if(i==3){
						if(!errormsg.equals("")) errormsg+=", Test set";
						else errormsg="Test set";
					}
					else if(i==4) {
						if(!errormsg.equals("")) errormsg+=", Test gold";
						else errormsg="Test gold";
					}
					else if(i==1) {
						if(!errormsg.equals("")) errormsg+=", Dev set";
						else errormsg="Dev set";
					}
					else if(i==2){
						if(!errormsg.equals("")) errormsg+=", Dev gold";
						else errormsg="Dev gold";
					}
				}
			}
			if(complete){
				try {
					// parseInt throws NumberFormatException on empty text; both failures are shown.
					gui_.createShFile(files, Integer.parseInt(numIterations));

				}catch (IOException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(null, e1.getMessage());
				}catch (NumberFormatException e1) {
					// The run's own parse of a score can fail too; then its text is shown.
					e1.printStackTrace();
					// An emptied field gives "", which fails the \\d+ test and shows "Number of
					// Iterations needed". Digits that overflow int, such as "3000000000", pass the
					// test, so the exception's own message is shown instead.
					JOptionPane.showMessageDialog(null, numIterations.matches("\\d+") ? e1.getMessage() : "Number of Iterations needed");
				}
			}
			else JOptionPane.showMessageDialog(null, errormsg+ " needed");
		}

		
		
		
		/**
		 * To choose the training set
		 */
		if (e.getSource() == opt1) {
			// A new chooser on each click, so no earlier pick is preselected; it opens at zparDir_
			// and accepts files only.
			JFileChooser trainingSetC = new JFileChooser();
			trainingSetC.setCurrentDirectory(zparDir_);
			trainingSetC.setFileSelectionMode(JFileChooser.FILES_ONLY);
			trainingSetC.showDialog(null,"Select");
			
			// The pick is stored only when the chooser reports a selected file; otherwise the slot
			// and label keep their previous value. Once chosen, a slot can be replaced but not
			// emptied again.
			if(trainingSetC.getSelectedFile() != null){
				File f = trainingSetC.getSelectedFile();
				files[0] = f;
				labopt1.setText(f.getAbsolutePath());
			}
		}

		
		
		/**
		 * To choose the first test set
		 */
		if (e.getSource() == opt2) {
			JFileChooser testSet1C = new JFileChooser();
			testSet1C.setCurrentDirectory(zparDir_);
			testSet1C.setFileSelectionMode(JFileChooser.FILES_ONLY);
			testSet1C.showDialog(null,"Select");
			
			if(testSet1C.getSelectedFile() != null){
				File f = testSet1C.getSelectedFile();
				// Test Input is stored at index 3, which the completeness check reports as "Test
				// set" when it is missing.
				files[3] = f;
				labopt2.setText(f.getAbsolutePath());
			}
		} 


		/**
		 * To choose the gold of the first test set
		 */
		if (e.getSource() == opt3) {
			JFileChooser testSet2C = new JFileChooser();
			testSet2C.setCurrentDirectory(zparDir_);
			testSet2C.setFileSelectionMode(JFileChooser.FILES_ONLY);
			testSet2C.showDialog(null,"Select");

			if(testSet2C.getSelectedFile() != null){
				File f = testSet2C.getSelectedFile();
				// Test Gold is stored at index 4, reported as "Test gold" when missing.
				files[4] = f;
				labopt3.setText(f.getAbsolutePath());
			}
		} 


		/**
		 * To choose the second test set
		 */
		if (e.getSource() == opt4) {
			JFileChooser devSet1C = new JFileChooser();
			devSet1C.setCurrentDirectory(zparDir_);
			devSet1C.setFileSelectionMode(JFileChooser.FILES_ONLY);
			devSet1C.showDialog(null,"Select");

			
			if(devSet1C.getSelectedFile() != null){
				File f = devSet1C.getSelectedFile();
				// Dev Input is stored at index 1, reported as "Dev set" when missing.
				files[1] = f;
				labopt4.setText(f.getAbsolutePath());
			}
		}

		
		/**
		 * To choose the gold of the second test set
		 */
		if (e.getSource() == opt5) {
			JFileChooser devSet2C = new JFileChooser();
			devSet2C.setCurrentDirectory(zparDir_);
			devSet2C.setFileSelectionMode(JFileChooser.FILES_ONLY);
			devSet2C.showDialog(null,"Select");

			if(devSet2C.getSelectedFile() != null){
				File f = devSet2C.getSelectedFile();
				// Dev Gold is stored at index 2, reported as "Dev gold" when missing.
				files[2] = f;
				labopt5.setText(f.getAbsolutePath());
			}
		}

		
		/**
		 * To show the output trees 
		 */
		if (e.getSource() == paint) {
			// Opens the output-tree window with this menu, the type and the console, tagged
			// "train"; MenuModel passes "model" in the same position.
			new ShowOutputSelection(this, type, gui_, "train");
		}
		
		
		
		if(e.getSource()==features){
			
			try {
				// selected stays null until setSavedFeatures has been called, so the first window
				// opened receives null.
				new Features(this, type, zparCode_, selected);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				JOptionPane.showMessageDialog(null, e1.getMessage());
			}
		}
	}
	
	
	/**
	 * Keeps the list reference itself, so any later change to that list by its owner is seen by
	 * the next Features window.
	 */
	public void setSavedFeatures(ArrayList<Integer> saved){
		selected=saved;
	}

	public int getMaxButtonWidth() {
		return maxButtonWidth;
	}

	public int getMaxButtonHeight() {
		return maxButtonHeight;
	}
}
