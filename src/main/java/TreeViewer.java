/*
 * Keeps a list of wrapped sentences and one active view mode, and shows that view inside a single
 * panel. changeViewer builds a view for an id and swaps it into the panel. importSentences fills
 * the list from a treebank. setCurrentSentence passes the chosen sentence, or null, to the active
 * view. So a view must exist before any sentence or scroll call, which the constructor ensures by
 * installing view 1.
 */
import java.awt.BorderLayout;
import java.util.HashSet;
import java.util.Locale;

import javax.swing.JPanel;

public class TreeViewer {
	
	MaltTreeViewerGui maltTreeViewerGui_;
	
	private ViewMode viewMode = null;
	private TreeViewerSentence currentSentence;
	private MaltTreebank treebank;
	private JPanel viewPanel;
	private CurrentSentenceList sentenceList;
	
	public TreeViewer(MaltTreeViewerGui maltTreeViewerGui_) {
		super();
		this.maltTreeViewerGui_ = maltTreeViewerGui_;
		// Changes the default locale for the whole JVM, not only for this viewer.
		Locale.setDefault(Locale.ENGLISH);
		sentenceList = new CurrentSentenceList();
		currentSentence = null;
		viewPanel = new JPanel(new BorderLayout());
		/* default view */
		changeViewer(1);
	}
	
	
	public void constructViewMode(ViewMode viewForm){
		// Clearing first keeps exactly one view in the panel.
		viewPanel.removeAll();
		viewPanel.add(viewForm);
		viewPanel.revalidate();
		viewPanel.repaint();
		
	}
	
	public void changeViewer(int viewId){
		// An id outside 1 to 4 keeps the current viewMode and simply installs it again.
		switch (viewId) {
		case 1:
			viewMode = new InlineZoomView(maltTreeViewerGui_);
			break;
		case 2:
			viewMode = new HierarchicalZoomView(maltTreeViewerGui_);	
			break;
		case 3:
			viewMode = new NetGraphLikeZoomView(maltTreeViewerGui_);
			break;
		case 4:
			viewMode = new InlineScrollView(maltTreeViewerGui_);
			break;	
		default:
			break;
		}
		constructViewMode(viewMode);
		viewMode.repaint();
		
	}
	
	public ViewMode getViewMode(){
		return viewMode;
	}
	public MaltTreebank getTreebank(){
		return treebank;
	}
	
	/**.
	 * Changes the current Sentence to the Sentence with the index currentSentenceIndex
	 * @param currentSentenceIndex The index of the Sentence that the user wants to veiw
	 */
	public void setCurrentSentence(int currentSentenceIndex, HashSet<Integer> selectedWords){
		// An out-of-range index sends null to the view, while currentSentence keeps its previous
		// value.
		if (0 <= currentSentenceIndex && currentSentenceIndex < sentenceList.size()){
			currentSentence = sentenceList.getSentence(currentSentenceIndex);
			viewMode.changeSentence(currentSentence, selectedWords);
		}
		else {
			viewMode.changeSentence(null, selectedWords);
		}
		
		
	}


	public void setCurrentHorizontalBar(int value) {
		viewMode.setCurrentHorizontalBar(value);
	}


	public void setCurrentVerticalBar(int value) {
		viewMode.setCurrentVerticalBar(value);
	}


	public CurrentSentenceList getSentenceList() {
		return sentenceList;
	}


	public JPanel getViewPanel() {
		return viewPanel;
	}


	/**
	 * Sentences are added to the existing list, which is not cleared first. Each one gets the
	 * running token count: lengths 5 and 3 give starts 0 and 5, and the next starts at 8.
	 */
	public void importSentences(MaltTreebank tb) throws Exception {
		int i = 0;
		int tokenCount = 0;
		treebank = tb;
		for(i = 0; i < treebank.getSentenceCount() ; i++) {
			sentenceList.addSentence(new TreeViewerSentence(treebank.getSentence(i), tokenCount));
			tokenCount += treebank.getSentence(i).getSentenceLength();
		}
	}


	


}
