/*
 * Runs external commands that train and evaluate constituency or dependency parsers from a Swing
 * window, then shows scores or parsed trees. The constructor only creates a MainMenu bound to this
 * frame, and mainMenu lays out the window: a horizontal split with a gold-over-output area on the
 * left and a Menu or MenuModel panel on the right. createShFile and createShFileModel branch on
 * the option string. For constituency they write and run a shell script, copy its output to log
 * files and read rate.txt through readLog; otherwise runSh or runShModel loop over iterations,
 * convert outputs with editOutputFiles and scan the scorer's output. The best-iteration numbers
 * and log1 to log8 are shared fields that these runs fill and then pass to the panel's
 * setRateLabel, while loading replaces the left area with tree viewers.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class MaltEvalConsole extends JFrame implements ActionListener, ComponentListener {
	/**
	 * Sorted paths that getFiles makes from the file currently passed to dependencias; the first
	 * path's extension picks the viewer format.
	 */
	private String[] parserFiles_;
	private String[] gsFiles_;
	private String format_;
	private boolean visualizeFiles;
	private final String versionName = "ZPAR";
	/**
	 * Static so that getFontFamily can be read without an instance; it is null until mainMenu has
	 * run once.
	 */
	private static String fontFamily;
	
	/**
	 * Empty placeholders shown in topP and bottomP until loading replaces those panes with
	 * viewers.
	 */
	private JPanel centralPanel, centralPanelBottom;
	private ConstituyentesGui constituyentesGui;
	private ConstituyentesGui constituyentesGui2;
	private MaltTreeViewerGui maltTreeViewerGui;
	private MaltTreeViewerGui maltTreeViewerGui2;
	/**
	 * Only one of these two is set, depending on the menu passed to mainMenu. The training methods
	 * report to navigationPanel and the model methods to modelNavigationPanel, so calling the
	 * other pair throws NullPointerException.
	 */
	private Menu navigationPanel;
	private MenuModel modelNavigationPanel;
    
    /**
     * jSplitPane is the frame's root split; panel stacks topP over bottomP, and constituyentes and
     * dependencias swap in new panes for those two.
     */
    private JSplitPane jSplitPane, panel, topP, bottomP;
    /**
     * Root folder of the parser build. It stays empty until setZparDir is called, and every path
     * used by the run methods and editOutputFiles starts from it.
     */
    private String zparDir = "";
    private JLabel l;
    /**
     * The run methods take the constituency path only for "Constituyentes", whereas loading checks
     * for "Dependencias", so any other value goes the dependency way in the former and the
     * constituency way in the latter.
     */
    private String option;
    /**
     * Iteration with the best score; mainMenu resets both to -1, meaning none found yet.
     */
    private int bestItDev, bestItTest;
    /**
     * Texts handed to setRateLabel: log1 to log3 hold dev scores or readLog's lines, log4 and log5
     * are headings, and log6 to log8 hold test scores.
     */
    private String log1, log2, log3, log4, log5, log6, log7, log8;
    /**
     * Path that dependencias stores before each init call, which turns it into parserFiles_.
     */
    private String args_;
	/**
	 * Starts the program; any exception from the constructor is reported as an aborted evaluation,
	 * with its stack trace shown only in DEBUG_MODE.
	 */
	public static void main(String[] args) {
		MaltEvalConfig.init();
		try {
			new MaltEvalConsole(args);
		} catch(Exception mee) {
			System.err.println("\nEvaluation aborted: "+mee.getMessage());
    		if (MaltEvalConfig.DEBUG_MODE) {
    			mee.printStackTrace();
    		}
		}

	}
	
	/**
	 * Ignores args and only creates a MainMenu given this frame; the window layout is built by
	 * mainMenu, not here.
	 */
	public MaltEvalConsole(String[] args) {
		new MainMenu(this);
	}
	
	/**
	 * Stores opt in option, resets both best iterations to -1 and builds the layout: jSplitPane
	 * holds the vertical panel, with empty placeholders top and bottom, on the left and the menu
	 * panel on the right. The dividers are placed only after setVisible, because the content pane
	 * has no height before then.
	 */
	public void mainMenu(String opt, String menu) {
		option = opt;
		bestItDev = -1;
		bestItTest = -1;
		fontFamily = "Arial";
        jSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        jSplitPane.setDividerSize(2);
        add(jSplitPane);
        if (menu == "Train") {
        	// Only this branch sets navigationPanel, which createShFile and runSh use later; only
        	// the other branch sets modelNavigationPanel.
        	navigationPanel = new Menu(this, opt, zparDir);
        	jSplitPane.setRightComponent(navigationPanel);
        } else {
        	modelNavigationPanel = new MenuModel(this, opt, zparDir);
        	jSplitPane.setRightComponent(modelNavigationPanel);
        }
        centralPanel = new JPanel();
        centralPanelBottom = new JPanel();
        
        panel = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        panel.setDividerSize(2);
        topP = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        bottomP = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        topP.add(centralPanel);
        bottomP.add(centralPanelBottom);
        panel.setTopComponent(topP);
        panel.setBottomComponent(bottomP);
        
        jSplitPane.setLeftComponent(panel);

        pack();
        refresh();
        centralPanel.repaint();
        jSplitPane.repaint();
        setSize(1300, 800);
        setTitle(versionName);
        setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        setVisible(true);
        setResizable(true);
        setExtendedState(javax.swing.JFrame.MAXIMIZED_BOTH);
      
        // With a content height of 700, for example, the divider sits at 400 pixels, a little
        // below the middle; 0.9 leaves the right tenth of the width to the menu.
        panel.setDividerLocation(this.getContentPane().getHeight()/2 + 50);
        jSplitPane.setDividerLocation(0.9);
	}
	
	/**
	 * files holds five inputs in this order: training data, dev input, dev gold, test input, test
	 * gold. For constituency it writes testComparable.sh, builds the parser with make, runs the
	 * script and then out.py, copies each one's stdout to log2.txt and rate.txt, and loads
	 * rate.txt into the labels. For dependency it runs make and hands over to runSh. Errors while
	 * writing the script are rethrown, but errors while copying logs are only printed.
	 */
	public void createShFile(File[] files, int numIt) throws IOException {
		String fName = "", conparserDir = "", depparserDir = "";
		if (option.equals("Constituyentes")) {
			// replaceAll swaps every "zpar-code" in the path, so /opt/zpar-code becomes
			// /opt/conparser/testComparable.sh in a sibling folder. With zparDir still empty,
			// FileWriter gets an empty name and fails.
			fName = zparDir.replaceAll("zpar-code", "conparser/testComparable.sh");
			conparserDir = zparDir.replaceAll("zpar-code", "conparser/");
		} else {
			depparserDir = zparDir;
		}
		FileWriter fichero = null;
        PrintWriter pw = null;
        try
        {
			
            if (option.equals("Constituyentes")) {
            	fichero = new FileWriter(fName);
                pw = new PrintWriter(fichero);
                pw.println("zpar=" + zparDir);
                // test_db is removed once before the loop and never inside it, so every iteration
                // passes the same model file to train, while devo$i and testo$i keep a separate
                // output per iteration.
                pw.println("rm test_db");
                pw.println("for i in `seq 1 " + numIt + "`; do");
                pw.println("echo Test iteration $i");
                
                	
                // Only bare file names are written, so these inputs must sit in the conparser
                // folder, which is where the script runs.
                pw.println("$zpar/dist/english.conparser/train " + files[0].getName() + " test_db 1");	
                pw.println("$zpar/dist/english.conparser/conparser " + files[1].getName() + " devo$i.txt test_db");
                pw.println("EVALB/evalb -p EVALB/COLLINS.prm " + files[2].getName() + " devo$i.txt");
                pw.println("$zpar/dist/english.conparser/conparser " + files[3].getName() + " testo$i.txt test_db");
                pw.println("EVALB/evalb -p EVALB/COLLINS.prm " + files[4].getName() + " testo$i.txt");
                pw.println("done");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
           try {
           // Nuevamente aprovechamos el finally para 
           // asegurarnos que se cierra el fichero.
           if (null != fichero)
              fichero.close();
           } catch (Exception e2) {
              e2.printStackTrace();
           }
        }
        File dir = new File(zparDir);
        BufferedInputStream in = null;
        String s = "";
        if (option.equals("Constituyentes")) {
        	
        	File conDir = new File(conparserDir);
        	
        	System.out.println("make english.conparser");
    		System.out.println();
        	// Reading make's output to end of stream blocks until make closes it, so the script
        	// below starts on a finished build.
        	Process p1 = exec("make english.conparser", dir);
        	in = new BufferedInputStream(p1.getInputStream());
        	byte[] bytes = new byte[4096];
        	int bytesRead = 0;
        	while ((bytesRead = in.read(bytes)) != -1) {
        		s = new String(bytes, 0, bytesRead);
        		System.out.println(s);
        	}
        	System.out.println();
        	// The printed redirection is only a message; exec starts no shell, and the loop below
        	// writes log2.txt itself.
        	System.out.println("sh testComparable.sh > log2.txt" + conparserDir);
        	System.out.println();
        	// Only stdout is read; exec discards stderr.
        	Process p2 = exec("sh testComparable.sh", conDir);
        	in = new BufferedInputStream(p2.getInputStream());
        	bytes = new byte[4096];
        	bytesRead = 0;
        	
        	try
            {
    			// Fichero donde se va a copiar la salida
                fichero = new FileWriter(conparserDir + "log2.txt");
                pw = new PrintWriter(fichero);
            	
    			// Each chunk of up to 4096 bytes is written with println, so a line break follows
    			// every chunk as well as the script's own lines.
    			while ((bytesRead = in.read(bytes)) != -1) {
    				s = new String(bytes, 0, bytesRead);
    	    		System.out.println(s);
    	    		pw.println(s);
    			}
    			
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
               try {
               // Cierre del fichero.
               if (null != fichero)
                  fichero.close();
               } catch (Exception e2) {
                  e2.printStackTrace();
               }
            }
        	
        	System.out.println();
        	System.out.println("python out.py log2.txt > rate.txt");
        	System.out.println();
        	// out.py starts only after log2.txt has been closed in the finally above, so it reads
        	// the complete log.
        	Process p3 = exec("python out.py log2.txt", conDir);
        	in = new BufferedInputStream(p3.getInputStream());
        	bytes = new byte[4096];
        	bytesRead = 0;
        	
        	try
            {
    			// Fichero donde se va a copiar la salida
                fichero = new FileWriter(conparserDir + "rate.txt");
                pw = new PrintWriter(fichero);
            	
    			while ((bytesRead = in.read(bytes)) != -1) {
    				s = new String(bytes, 0, bytesRead);
    				System.out.println(s);
    	    		pw.println(s);
    			}
    			
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
               try {
               // Cierre del fichero.
               if (null != fichero)
                  fichero.close();
               } catch (Exception e2) {
                  e2.printStackTrace();
               }
            }
        	
        	// readLog fills log1 to log3 and both best iterations. log4 is passed as it stands,
        	// which is null unless a dependency run has set it.
        	readLog(conparserDir + "rate.txt");
        	navigationPanel.setRateLabel(log1, log2, log3, log4, "", "", "", "", "", "", "");
        	
        } else {
        	System.out.println("make english.depparser");
    		System.out.println();
        	// Runs plain make in zparDir rather than the single target named in the message above.
        	Process p1 = exec("make", dir);
        	in = new BufferedInputStream(p1.getInputStream());
        	byte[] bytes = new byte[4096];
        	int bytesRead = 0;
        	
        	while ((bytesRead = in.read(bytes)) != -1) {
        		s = new String(bytes, 0, bytesRead);
        		System.out.println(s);
        	}
           	
        	System.out.println();
        	System.out.println("sh run.en.sh");
        	System.out.println();
        	runSh(files, depparserDir, numIt);
        }

        
	}
	
	/**
	 * Deletes the old model and converts both gold files to CoNLL. For each of numIt iterations it
	 * then trains into data/en/model, parses dev and test into devoN.txt and testoN.txt, converts
	 * them with editOutputFiles and scores them with eval07.pl. Dev and test each keep the scores
	 * of their highest-LAS iteration, and a later one wins only when strictly higher, so ties keep
	 * the earlier iteration. Results go to log1 to log8 and to navigationPanel, and an IOException
	 * is printed and rethrown.
	 */
	public void runSh(File[] files, String depparserDir, int numIt) throws IOException {
		String depparserDistDir = depparserDir + "/dist/parser.en/";
		String depparserScriptsDir = depparserDir + "/scripts/";
		BufferedInputStream in = null;
		String s = "";
		try {
			// rm runs without a shell. If no model exists, rm only complains on stderr, which exec
			// discards, and the run goes on.
			Process p0 = exec("rm " + depparserDir + "/data/en/model", null);
			in = new BufferedInputStream(p0.getInputStream());
        	byte[] bytes = new byte[4096];
        	int bytesRead = 0;
			
			while ((bytesRead = in.read(bytes)) != -1) {
				s = new String(bytes, 0, bytesRead);
				System.out.println(s);
			}
			// The gold files become .conll copies under zparDir/data/en, and the scorer is given
			// those copies.
			String devgold = editOutputFiles(files[2].getAbsolutePath());
			String testgold = editOutputFiles(files[4].getAbsolutePath());

			String f = "";
			// Scores start at 0, so an iteration counts only if its LAS is above 0. If none is,
			// the best-iteration fields keep their earlier values and 0 is reported.
			double LASdev = 0, UASdev = 0, LAdev = 0, LAStest = 0, UAStest = 0, LAtest = 0;
			for (int i = 1; i <= numIt; i++) {
				//-----------TRAINING-------------
				Process p1 = exec(depparserDistDir + "train " + files[0] + " " + depparserDir + "/data/en/model 1", null);
				//print resultado
				in = new BufferedInputStream(p1.getInputStream());
	        	bytes = new byte[4096];
	        	bytesRead = 0;
				while ((bytesRead = in.read(bytes)) != -1) {
					s = new String(bytes, 0, bytesRead);
					System.out.println(s);
				}

				//-----------PARSING--------------
				Process p2 = exec(depparserDistDir + "parser " + files[1] + " " + depparserDir + "/data/en/devo" + i + ".txt " + depparserDir + "/data/en/model", null);
				//print resultado
				in = new BufferedInputStream(p2.getInputStream());
				bytes = new byte[4096];
	        	bytesRead = 0;
				while ((bytesRead = in.read(bytes)) != -1) {
					s = new String(bytes, 0, bytesRead);
					System.out.println(s);
				}
	        	// The path passed here is built from zparDir, while the parser wrote under
	        	// depparserDir. createShFile passes zparDir as depparserDir, so both name the same
	        	// file, and the scorer reads the converted .conll.
	        	f = zparDir + "/data/en/devo" + i + ".txt";
	        	f = editOutputFiles(f);
				Process p3 = exec("perl " + depparserScriptsDir + "eval07.pl -g " + devgold + " -s " + depparserDir + "/data/en/devo" + i + ".conll -q", null);
				
				//print resultado
				in = new BufferedInputStream(p3.getInputStream());
				bytes = new byte[4096];
	        	bytesRead = 0;
				while ((bytesRead = in.read(bytes)) != -1) {
					s = new String(bytes, 0, bytesRead);
					// A chunk containing "Labeled" is split at "%", and the last space-separated
					// token before the first, second and third "%" is taken as LAS, UAS and LA.
					// For example, three lines ending "= 85.00 %", "= 90.00 %" and "= 88.00 %"
					// give 85.00, 90.00 and 88.00, because split drops trailing empty strings. All
					// three values must arrive in the same 4096-byte read.
					if (s.contains("Labeled")) {
						String[] frases = s.split("%");
						String[] LAS = frases[0].split(" ");
						String[] UAS = frases[1].split(" ");
						String[] LA = frases[2].split(" ");
						double lasD = Double.parseDouble(LAS[LAS.length - 1]);
						// Only LAS picks the best iteration; UAS and LA are copied from that same
						// iteration.
						if (LASdev < lasD) {
							bestItDev = i;
							LASdev = lasD;
							UASdev = Double.parseDouble(UAS[UAS.length - 1]);
							LAdev = Double.parseDouble(LA[LA.length - 1]);
						}
					}
					System.out.println(s);
				}

				//-----------TEST--------------
				Process p4 = exec(depparserDistDir + "parser " + files[3] + " " + depparserDir + "/data/en/testo" + i + ".txt " + depparserDir + "/data/en/model", null);
				
				//print resultado
				in = new BufferedInputStream(p4.getInputStream());
				bytes = new byte[4096];
	        	bytesRead = 0;
				while ((bytesRead = in.read(bytes)) != -1) {
					s = new String(bytes, 0, bytesRead);
					System.out.println(s);
				}
	        	f = zparDir + "/data/en/testo" + i + ".txt";
	        	f = editOutputFiles(f);
				Process p5 = exec("perl " + depparserScriptsDir + "eval07.pl -g " + testgold + " -s " + depparserDir + "/data/en/testo" + i + ".conll -q", null);
				//print resultado
				in = new BufferedInputStream(p5.getInputStream());
				bytes = new byte[4096];
	        	bytesRead = 0;
				while ((bytesRead = in.read(bytes)) != -1) {
					s = new String(bytes, 0, bytesRead);
					// Same parsing as for dev, kept in the test variables and bestItTest.
					if (s.contains("Labeled")) {
						String[] frases = s.split("%");
						String[] LAS = frases[0].split(" ");
						String[] UAS = frases[1].split(" ");
						String[] LA = frases[2].split(" ");
						double lasT = Double.parseDouble(LAS[LAS.length - 1]);
						if (LAStest < lasT) {
							bestItTest = i;
							LAStest = lasT;
							UAStest = Double.parseDouble(UAS[UAS.length - 1]);
							LAtest = Double.parseDouble(LA[LA.length - 1]);
						}
					}
					System.out.println(s);
				}
			}
			// log4 and log5 are headings; the last three setRateLabel arguments are a blank line,
			// a rule and another blank line.
			log4 = "Development results";
			log1 = "LAS: " + Double.toString(LASdev);
			log2 = "UAS: " + Double.toString(UASdev);
			log3 = "LA: " + Double.toString(LAdev);
			log5 = "Test results";
			log6 = "LAS: " + Double.toString(LAStest);
			log7 = "UAS: " + Double.toString(UAStest);
			log8 = "LA: " + Double.toString(LAtest);
        	navigationPanel.setRateLabel(log1, log2, log3, log4, log5, log6, log7, log8, " ", "-------------------------------------", " ");
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Same flow as createShFile, except that files[0] is an existing model handed to the parser
	 * rather than training data. Nothing is built with make and test_db is left alone; the
	 * dependency branch goes to runShModel.
	 */
	public void createShFileModel(File[] files, int numIt) throws IOException {
		String fName = "", conparserDir = "", depparserDir = "";
		if (option.equals("Constituyentes")) {
			fName = zparDir.replaceAll("zpar-code", "conparser/testComparable.sh");
			conparserDir = zparDir.replaceAll("zpar-code", "conparser/");
		} else {
			depparserDir = zparDir;
		}
		FileWriter fichero = null;
        PrintWriter pw = null;
        try
        {
			
            if (option.equals("Constituyentes")) {
            	fichero = new FileWriter(fName);
                pw = new PrintWriter(fichero);
                pw.println("zpar=" + zparDir);
                pw.println("for i in `seq 1 " + numIt + "`; do");
                pw.println("echo Test iteration $i");
                // files[0] is written as a full path, unlike the other inputs, which are bare
                // names resolved in the conparser folder.
                pw.println("$zpar/dist/english.conparser/conparser " + files[1].getName() + " devo$i.txt " + files[0]);
                pw.println("EVALB/evalb -p EVALB/COLLINS.prm " + files[2].getName() + " devo$i.txt");
                pw.println("$zpar/dist/english.conparser/conparser " + files[3].getName() + " testo$i.txt " + files[0]);
                pw.println("EVALB/evalb -p EVALB/COLLINS.prm " + files[4].getName() + " testo$i.txt");
                pw.println("done");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
           try {
           // Nuevamente aprovechamos el finally para 
           // asegurarnos que se cierra el fichero.
           if (null != fichero)
              fichero.close();
           } catch (Exception e2) {
              e2.printStackTrace();
           }
        }
        BufferedInputStream in = null;
        String s = "";
        if (option.equals("Constituyentes")) {
        	System.out.println();
        	System.out.println("sh testComparable.sh > log2.txt" + conparserDir);
        	System.out.println();
        	File conDir = new File(conparserDir);
        	// The script runs in conDir, so its bare file names and the relative EVALB path
        	// resolve there.
        	Process p2 = exec("sh testComparable.sh", conDir);
        	in = new BufferedInputStream(p2.getInputStream());
        	byte[] bytes = new byte[4096];
        	int bytesRead = 0;
        	
        	try
            {
    			// Fichero donde se va a copiar la salida
                fichero = new FileWriter(conparserDir + "log2.txt");
                pw = new PrintWriter(fichero);
            	
    			while ((bytesRead = in.read(bytes)) != -1) {
    				s = new String(bytes, 0, bytesRead);
    	    		System.out.println(s);
    	    		pw.println(s);
    			}
    			
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
               try {
               // Cierre del fichero.
               if (null != fichero)
                  fichero.close();
               } catch (Exception e2) {
                  e2.printStackTrace();
               }
            }
        	
        	System.out.println();
        	System.out.println("python out.py log2.txt > rate.txt");
        	System.out.println();
        	p2 = exec("python out.py log2.txt", conDir);
        	in = new BufferedInputStream(p2.getInputStream());
        	bytes = new byte[4096];
        	bytesRead = 0;
        	
        	try
            {
    			// Fichero donde se va a copiar la salida
                fichero = new FileWriter(conparserDir + "rate.txt");
                pw = new PrintWriter(fichero);
            	
    			while ((bytesRead = in.read(bytes)) != -1) {
    				s = new String(bytes, 0, bytesRead);
    	    		System.out.println(s);
    	    		pw.println(s);
    			}
    			
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
               try {
               // Cierre del fichero.
               if (null != fichero)
                  fichero.close();
               } catch (Exception e2) {
                  e2.printStackTrace();
               }
            }
        	
        	readLog(conparserDir + "rate.txt");
        	// modelNavigationPanel is set only by the non-"Train" branch of mainMenu.
        	modelNavigationPanel.setRateLabel(log1, log2, log3, log4, "", "", "", "", "", "", "");
        } else {
			System.out.println();
        	System.out.println("sh run.en.sh");
        	System.out.println();
        	runShModel(files, depparserDir, numIt);
        }
	}
	
	/**
	 * Works like runSh without the rm and training steps: every iteration parses dev and test with
	 * the model at files[0], converts and scores the output, and keeps the best LAS per set. Since
	 * the model does not change, each iteration sends the parser the same inputs.
	 */
	public void runShModel(File[] files, String depparserDir, int numIt) throws IOException {
		String depparserDistDir = depparserDir + "/dist/parser.en/";
		String depparserScriptsDir = depparserDir + "/scripts/";
		BufferedInputStream in = null;
		String s = "";
		try {
			String devgold = editOutputFiles(files[2].getAbsolutePath());
			String testgold = editOutputFiles(files[4].getAbsolutePath());

			String f = "";
			double LASdev = 0, UASdev = 0, LAdev = 0, LAStest = 0, UAStest = 0, LAtest = 0;
			for (int i = 1; i <= numIt; i++) {
				//-----------PARSING--------------
				Process p2 = exec(depparserDistDir + "parser " + files[1] + " " + depparserDir + "/data/en/devo" + i + ".txt " + files[0], null);
				
				//print resultado
				in = new BufferedInputStream(p2.getInputStream());
				byte[] bytes = new byte[4096];
	        	int bytesRead = 0;
				while ((bytesRead = in.read(bytes)) != -1) {
					s = new String(bytes, 0, bytesRead);
					System.out.println(s);
				}
				
				f = zparDir + "/data/en/devo" + i + ".txt";
	        	f = editOutputFiles(f);
				Process p3 = exec("perl " + depparserScriptsDir + "eval07.pl -g " + devgold + " -s " + depparserDir + "/data/en/devo" + i + ".conll -q", null);
				
				//print resultado
				in = new BufferedInputStream(p3.getInputStream());
				bytes = new byte[4096];
	        	bytesRead = 0;
				while ((bytesRead = in.read(bytes)) != -1) {
					s = new String(bytes, 0, bytesRead);
					if (s.contains("Labeled")) {
						String[] frases = s.split("%");
						String[] LAS = frases[0].split(" ");
						String[] UAS = frases[1].split(" ");
						String[] LA = frases[2].split(" ");
						double lasD = Double.parseDouble(LAS[LAS.length - 1]);
						if (LASdev < lasD) {
							bestItDev = i;
							LASdev = lasD;
							UASdev = Double.parseDouble(UAS[UAS.length - 1]);
							LAdev = Double.parseDouble(LA[LA.length - 1]);
						}
					}
					System.out.println(s);
				}

				//-----------TEST--------------
				Process p4 = exec(depparserDistDir + "parser " + files[3] + " " + depparserDir + "/data/en/testo" + i + ".txt " + files[0], null);
				
				//print resultado
				in = new BufferedInputStream(p4.getInputStream());
				bytes = new byte[4096];
	        	bytesRead = 0;
				while ((bytesRead = in.read(bytes)) != -1) {
					s = new String(bytes, 0, bytesRead);
					System.out.println(s);
				}
	        	
	        	f = zparDir + "/data/en/testo" + i + ".txt";
	        	f = editOutputFiles(f);
				Process p5 = exec("perl " + depparserScriptsDir + "eval07.pl -g " + testgold + " -s " + depparserDir + "/data/en/testo" + i + ".conll -q", null);
				//print resultado
				in = new BufferedInputStream(p5.getInputStream());
				bytes = new byte[4096];
	        	bytesRead = 0;
				while ((bytesRead = in.read(bytes)) != -1) {
					s = new String(bytes, 0, bytesRead);
					if (s.contains("Labeled")) {
						String[] frases = s.split("%");
						String[] LAS = frases[0].split(" ");
						String[] UAS = frases[1].split(" ");
						String[] LA = frases[2].split(" ");
						double lasT = Double.parseDouble(LAS[LAS.length - 1]);
						if (LAStest < lasT) {
							bestItTest = i;
							LAStest = lasT;
							UAStest = Double.parseDouble(UAS[UAS.length - 1]);
							LAtest = Double.parseDouble(LA[LA.length - 1]);
						}
					}
					System.out.println(s);
				}
			}
			log4 = "Development results";
			log1 = "LAS: " + Double.toString(LASdev);
			log2 = "UAS: " + Double.toString(UASdev);
			log3 = "LA: " + Double.toString(LAdev);
			log5 = "Test results";
			log6 = "LAS: " + Double.toString(LAStest);
			log7 = "UAS: " + Double.toString(UAStest);
			log8 = "LA: " + Double.toString(LAtest);
			modelNavigationPanel.setRateLabel(log1, log2, log3, log4, log5, log6, log7, log8, " ", "-------------------------------------", " ");
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Starts command as Runtime.exec does, split at white space, in dir (null for the current
	 * folder). The error stream is discarded, so a child that writes much progress there cannot
	 * fill the pipe and stall while its output is read.
	 */
	private static Process exec(String command, File dir) throws IOException {
		// Splitting at white space means a path containing a space is passed as two separate
		// arguments.
		return new ProcessBuilder(command.split("\\s+")).directory(dir).redirectError(ProcessBuilder.Redirect.DISCARD).start();
	}
	
	public void setBestItTest(int test) {
		bestItTest = test;
	}
	
	public void  setBestItDev(int dev) {
		bestItDev = dev;
	}
	
	public int getBestItTest() {
		return bestItTest;
	}
	
	public int getBestItDev() {
		return bestItDev;
	}
	
	/**
	 * Uses only the first, second and fourth lines of the rate file, skipping the third. It
	 * rewrites their wording: "Maximum " becomes "Best " in log1, and the dev and test FMeasure
	 * labels are shortened in log2 and log3. The last word of the first line must be an integer,
	 * and it sets both best iterations. For example, "Maximum at iteration 7" gives log1 "Best at
	 * iteration 7" and best iterations of 7. A missing line or a non-number is caught and printed,
	 * leaving the fields partly updated, and an empty file changes nothing.
	 */
	public void readLog(String file) {
		FileReader fr = null;
        BufferedReader br = null;
        try {
			     
            fr = new FileReader (file);
            br = new BufferedReader(fr);
     
            // Lectura del fichero
            String line;
            boolean first = true;
            // Once the first line is handled, first stays false, and every remaining line is read
            // and ignored.
            while((line = br.readLine()) != null) {
            	if (first) {
            		log1 = line.replaceAll("Maximum ", "Best ");
            		String[] parts = log1.split(" ");
            		int it = Integer.parseInt(parts[parts.length -1]);
            		setBestItTest(it);
            		setBestItDev(it);
            		line = br.readLine();
            		log2 = line.replaceAll("Max dev FMeasure", "FMeasure(dev)");
            		line = br.readLine();
            		line = br.readLine();
            		log3 = line.replaceAll("Max test FMeasure", "FMeasure(test)");
            		first = false;
            	}
            }
        }
        catch(Exception e){
        	e.printStackTrace();
        }finally{
           // En el finally cerramos el fichero, para asegurarnos
           // que se cierra tanto si todo va bien como si salta 
           // una excepcion.
        	try{                    
        		if(null != fr){   
        			fr.close();     
        		}                  
        	}catch (Exception e2){ 
        		e2.printStackTrace();
        	}
        }
	}
	
	/**
	 * Rewrites a tab-separated file with word, tag, head and label for each token into ten-column
	 * CoNLL under zparDir/data/en, taking the input's last path segment with .txt changed to
	 * .conll, and returns that absolute path. Token numbers restart at 1 after each blank line,
	 * and blank lines are copied. If a read or number error occurs, the trace is printed and the
	 * path is still returned, though the file may be partial.
	 */
	public String editOutputFiles(String f) {
		
		FileReader fr = null;
        BufferedReader br = null;
        FileWriter fichero = null;
        PrintWriter pw = null;
        
        String[] filename = f.split("/");
        String fn = filename[filename.length-1];
        // replaceAll takes a regular expression in which "." matches any character; for names
        // ending in .txt the result is the matching .conll name.
        fn = fn.replaceAll(".txt", ".conll");
        File f2 = new File(zparDir + "/data/en/" + fn);
        
        try
        {
            fr = new FileReader (f);
            br = new BufferedReader(fr);
            fichero = new FileWriter(f2);
            pw = new PrintWriter(fichero);
     
            // Lectura del fichero
            String line;
            int cont = 1;
            while((line = br.readLine()) != null) {
            	if (!line.equals("")) {
					// For a first token "The\tDT\t1\tNMOD" the loop builds
					// "1\tThe\t_\tDT\t_\t_\t2\tNMOD\t_\t_"; a line with fewer than four fields
					// yields a shorter row.
					String[] words = line.split("\t");
					for (int i = 0; i < words.length; i++) {
						if (i == 0) {
							line = cont + "\t" + words[i] + "\t" + "_" + "\t";
						} else if (i == 1) {
							line = line + words[1] + "\t" + "_" + "\t" + "_" + "\t";
						} else if (i == 2) {
							// The head is shifted up by one, so -1 becomes 0 and 2 becomes 3; a
							// non-numeric head throws, which ends the conversion.
							int sum = Integer.parseInt(words[2]) + 1;
							line = line + sum + "\t";
						} else {
							line = line + words[3] + "\t" + "_" + "\t" + "_";
						}
					}
					cont++;
				} else {
					cont = 1;
				}
				
				pw.println(line);
            }
        }
        catch(Exception e){
           e.printStackTrace();
        }finally{
           // En el finally cerramos el fichero, para asegurarnos
           // que se cierra tanto si todo va bien como si salta 
           // una excepcion.
           try{                    
              if( null != fr ){   
                 fr.close();     
              }
              if( null != fichero ){
                 fichero.close();
              }                  
           }catch (Exception e2){ 
              e2.printStackTrace();
           }
        }
        
        return f2.getAbsolutePath();
	}

	/**
	 * For dependencies both files are first converted to CoNLL and the converted paths are shown;
	 * every other option shows the files as given in the constituency viewer.
	 */
	public void loading(String goldFile, String outputFile) throws MaltEvalException, FileNotFoundException {
		if (option.equals("Dependencias")) {
			String gf = editOutputFiles(goldFile);
			String of = editOutputFiles(outputFile);
			dependencias(gf, of);
		} else {
			constituyentes(goldFile, outputFile);
		}
	}
	
	/**
	 * Reads each file into sentences with ReadConstituyentes, wraps them in a ConstituyentesGui,
	 * and shows the gold view on top and the output view below, then restores the divider sizes
	 * and positions. Any exception is rethrown as a MaltEvalException carrying its message.
	 */
	public void constituyentes(String goldFile, String outputFile) throws MaltEvalException, FileNotFoundException {
		try {
			System.out.println("Loading...");
			System.out.println("It might take a few seconds");
			panel.removeAll();
			topP.removeAll();
			bottomP.removeAll();
			
			//----------TOP---------
	        ReadConstituyentes readConstituyentes = new ReadConstituyentes();
	        readConstituyentes.readFile(goldFile, this);
	        Vector<Sentence> currentSentences = readConstituyentes.getSentences();
	        constituyentesGui = new ConstituyentesGui(currentSentences, goldFile);
	        // topP is replaced by the viewer's own split pane, so the placeholder pane from
	        // mainMenu is dropped.
	        topP = constituyentesGui.getJSplitPane();
	        
	        //----------BOTTOM---------
	        ReadConstituyentes readConstituyentes2 = new ReadConstituyentes();
	        readConstituyentes2.readFile(outputFile, this);
	        Vector<Sentence> currentSentences2 = readConstituyentes2.getSentences();
	        constituyentesGui2 = new ConstituyentesGui(currentSentences2, outputFile);
	        bottomP = constituyentesGui2.getJSplitPane();
	        
	        panel.setTopComponent(topP);
            panel.setBottomComponent(bottomP);
	        
            panel.repaint();
            topP.repaint();
            bottomP.repaint();

    		panel.setDividerSize(3);
            panel.setDividerLocation(this.getContentPane().getHeight()/2 + 50);
            jSplitPane.setDividerSize(3);
            jSplitPane.setDividerLocation(0.9);
            jSplitPane.setLeftComponent(panel);
            
            System.out.println("Loaded!");
            
		} catch (Exception e) {
			throw new MaltEvalException(e.getMessage(), getClass());
		}
        
	}

	/**
	 * Shows the gold file on top and the output file below. For each one it sets args_, calls init
	 * to turn it into parserFiles_, and builds a MaltTreeViewerGui from that list. The steps must
	 * run in this order, because both views read the same parserFiles_ field; exceptions are
	 * wrapped as in constituyentes.
	 */
	public void dependencias(String goldFile, String outputFile) throws MaltEvalException, FileNotFoundException {
		try {
			System.out.println("Loading...");
			System.out.println("It might take a few seconds");
			panel.removeAll();
			topP.removeAll();
			bottomP.removeAll();
			args_ = goldFile;
			init();
			// The format is taken from the first path only, so a folder mixing .txt and .conll
			// files is shown in a single format.
			maltTreeViewerGui = new MaltTreeViewerGui(parserFiles_, (parserFiles_ != null ? getFileFormat(parserFiles_[0]):null), gsFiles_, (gsFiles_ != null ? getFileFormat(gsFiles_[0]):null));
	        topP = maltTreeViewerGui.getJSplitPane();
			
			args_ = outputFile;
			init();
			maltTreeViewerGui2 = new MaltTreeViewerGui(parserFiles_, (parserFiles_ != null ? getFileFormat(parserFiles_[0]):null), gsFiles_, (gsFiles_ != null ? getFileFormat(gsFiles_[0]):null));
	        bottomP = maltTreeViewerGui2.getJSplitPane();
	        
	        panel.setTopComponent(topP);
            panel.setBottomComponent(bottomP);
	        
            panel.repaint();
            topP.repaint();
            bottomP.repaint();

    		panel.setDividerSize(3);
            panel.setDividerLocation(this.getContentPane().getHeight()/2 + 50);
            jSplitPane.setDividerSize(3);
            jSplitPane.setDividerLocation(0.9);
            jSplitPane.setLeftComponent(panel);
            
            System.out.println("Loaded!");
		} catch (Exception e) {
			throw new MaltEvalException(e.getMessage(), getClass());
		}
	}
	
	public JSplitPane getPanel() {
		return panel;
	}

	/**
	 * Expands args through getFiles into parserFiles_.
	 */
	private void parseArguments(String args) throws MaltEvalException {
			parserFiles_ = getFiles(args);
			visualizeFiles = true;
	}
	
	private void init() throws MaltEvalException {
		visualizeFiles = false;
		parseArguments(args_);
	}
	
	/**
	 * For a folder it collects the .conll and .txt entries, joining the folder path to each name
	 * with no separator, so the path must end with one. A TreeSet sorts the paths and drops
	 * duplicates. Any other path, including one that does not exist, is returned on its own.
	 */
	private String[] getFiles(String path) {
		TreeSet<String> forSorting = new TreeSet<String>();
		
		if (new File(path).isDirectory()) {
			String[] files = new File(path).list();
			for (int i = 0; i < files.length; i++) {
				if (files[i].endsWith(".conll")) {
					forSorting.add(path + files[i]);
				}
				if (files[i].endsWith(".txt")) {
					forSorting.add(path + files[i]);
				}
			}
		} else {
			forSorting.add(path);
		}
		return forSorting.toArray(new String[0]);
	}
	
	/**
	 * Any name that does not end in .txt is treated as CoNLL.
	 */
	private String getFileFormat(String path) {
		if (path.endsWith(".txt"))
			return "txt";
		return "conll";
	}
	
	/**
	 * Validates before repainting so that newly added panes are laid out before they are drawn.
	 */
	private void refresh() {
		  getContentPane().validate();
		  getContentPane().repaint();
	}
	
	/**
	 * Null until mainMenu has run once.
	 */
	public static String getFontFamily() {
		return fontFamily;
	}
	
	/**
	 * Must be called before any run method or editOutputFiles, since every path they build starts
	 * from this folder.
	 */
	public void setZparDir(String d) {
		zparDir = d;
	}

	public void actionPerformed(ActionEvent e) {
	}
	
	public void componentHidden(ComponentEvent arg0) {
	}

	public void componentMoved(ComponentEvent arg0) {
	}

	/**
	 * Keeps the menu at the right tenth of the width after a resize; jSplitPane exists only after
	 * mainMenu has run.
	 */
	public void componentResized(ComponentEvent arg0) {
	    jSplitPane.setDividerLocation(0.9);
	}

	public void componentShown(ComponentEvent arg0) {
	}
}
