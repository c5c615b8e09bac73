import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Lists the feature templates of the chosen parser, one a line in ZPar's features.txt, switched
 * off when the line starts with '#'. "Save" writes the file back and hands the ticked indexes to
 * the menu; the next "make" builds the parser with them.
 */
public class Features extends JFrame implements ActionListener {
	private JFrame frame;
	private JPanel panel;
	private JButton save;
	private ArrayList<JCheckBox> boxes = new ArrayList<JCheckBox>();
	private Menu menu_;
	private File featuresFile;
	
	/**
	 * With selected null the boxes follow the file; otherwise exactly those indexes are ticked.
	 */
	public Features(Menu menu, String type, String zparDir, ArrayList<Integer> selected) throws FileNotFoundException {
		menu_ = menu;
		// Any type other than "Constituyentes" opens the dependency parser's features file.
		if (type.equals("Constituyentes")) featuresFile = new File(zparDir + "/src/conparser/features.txt");
		else featuresFile = new File(zparDir + "/src/depparser/features.txt");
		
		frame = new JFrame("Features");
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(new JLabel("Select the features of the parser"));
		Scanner sc = new Scanner(featuresFile);
		while (sc.hasNextLine()) {
			String line = sc.nextLine().trim();
			// Blank lines get no box, so box indexes count only non-blank lines, and a saved file
			// drops them.
			if (line.equals("")) continue;
			boolean on = !line.startsWith("#");
			// All leading '#' are removed, so "##f" is shown as "f" and saved back as "f" or "#f".
			JCheckBox box = new JCheckBox(line.replaceFirst("^#+", "").trim());
			// The index is the number of boxes so far, the same numbering actionPerformed hands to
			// the menu.
			if (selected != null) on = selected.contains(boxes.size());
			box.setSelected(on);
			boxes.add(box);
			panel.add(box);
		}
		sc.close();
		panel.add(save = new JButton("Save"));
		save.addActionListener(this);
		frame.getContentPane().add(new JScrollPane(panel));
		frame.setSize(300,400);
		frame.setVisible(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == save) {
			ArrayList<Integer> saved = new ArrayList<Integer>();
			try {
				// PrintWriter empties the file before the boxes are written back one a line.
				PrintWriter pw = new PrintWriter(featuresFile);
				for (int i = 0; i < boxes.size(); i++) {
					if (boxes.get(i).isSelected()) {
						saved.add(i);
						pw.println(boxes.get(i).getText());
					} else {
						pw.println("#" + boxes.get(i).getText());
					}
				}
				pw.close();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			// The menu gets the ticked indexes even when the file could not be opened for writing.
			menu_.setSavedFeatures(saved);
			frame.setVisible(false);
			frame.dispose();
		}
	}
}
