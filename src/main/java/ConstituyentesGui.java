/*
 * Draws the constituent tree of one sentence at a time as a JGraphX graph and puts it in the top
 * half of a vertical split pane, with a navigation panel and sentence list below. The constructor
 * builds the layout and the list, then shows sentence 0 through changeSentence. changeSentence
 * stores the index and calls changeGraph, which calls drawGraph to build a fresh graph component
 * and swap it into the split pane. Word positions, levels, heads and child counts come from the
 * Sentence and its words; this class only turns them into boxes and connecting lines.
 */
import com.mxgraph.swing.mxGraphComponent;
import com.mxgraph.util.mxConstants;
import com.mxgraph.util.mxUtils;
import com.mxgraph.view.mxGraph;
import com.mxgraph.view.mxStylesheet;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

public class ConstituyentesGui extends JFrame implements ActionListener, ComponentListener {
	private final String versionName = "Constituyentes";
	private Vector<Sentence> sentences;
	private int idCurrentSentence;
	private SentenceListComponent currentSentenceListComponent;
	private Panel navigationPanel;
	private JSplitPane jSplitPane;
	/**
	 * Static, so every instance shares it; the constructor sets it to "Arial" before the sentence
	 * list component is built.
	 */
	private static String fontFamily;
	private mxGraphComponent graphComponent;
	private mxGraph graph;
	private String fName;
	
	public ConstituyentesGui(Vector<Sentence> sentenceList, String fileName) throws Exception {
		try {
			sentences = sentenceList;
			// Any file name containing "devo" or "testo" gets the "OUTPUT FILE" heading; every
			// other name gets "GOLD FILE".
			if (fileName.contains("devo") || fileName.contains("testo")) {
				fName = "OUTPUT FILE";
			} else {
				fName = "GOLD FILE";
			}
			fontFamily = "Arial";
			this.idCurrentSentence = 0;
			initGui();
			currentSentenceListComponent = new SentenceListComponent(this);
			navigationPanel.setLeftComponent(currentSentenceListComponent);
			refresh();
			changeSentence(idCurrentSentence, true);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			// The message is shown in a dialog first, then rethrown as a MaltEvalException so the
			// caller still sees the failure.
			throw new MaltEvalException(e.getMessage(), this.getClass());
		}
	}
	
	public Vector<Sentence> getSentenceList() {
		return sentences;
	}

	public Sentence getSentence(int sentenceIndex) {
		return sentences.get(sentenceIndex);
	}
	
	/**
	 * Returns the largest getLength over the sentence's words, or 0 for a sentence with no words;
	 * drawGraph multiplies it by 10 to get one box width for every word.
	 */
	public int getMaxLength(int sentenceIndex){
		int m=0;
		for(int j=0;j<sentences.get(sentenceIndex).getWords().length;j++){
			if(m<sentences.get(sentenceIndex).getWord(j).getLength()){
				m = sentences.get(sentenceIndex).getWord(j).getLength();
			}
		}
		return m;
	}
	
	/**
	 * Builds a new mxGraph each time it is called. Parent words get a short line down to a bar,
	 * every word after the first gets a short line up to that bar's height, and each parent's bar
	 * spans its children. The result replaces graphComponent but is not shown until changeGraph
	 * inserts it.
	 */
	public void drawGraph(int sentenceIndex){
		int numPal = 0;
		for(int l=0;l<sentences.get(sentenceIndex).getWords().length;l++){
			if(sentences.get(sentenceIndex).getWord(l).getLevel()==sentences.get(sentenceIndex).getMaxLevel()){
				numPal++;
			}
		}
		
		Hashtable<String,Object> style = new Hashtable<String,Object>();
        style.put(mxConstants.STYLE_FILLCOLOR, mxUtils.getHexColorString(Color.WHITE));
        style.put(mxConstants.STYLE_FONTSIZE, Double.valueOf(11));
        style.put(mxConstants.STYLE_FONTSTYLE, Font.BOLD);
        style.put(mxConstants.STYLE_FONTFAMILY,"Arial");
        style.put(mxConstants.STYLE_OPACITY, Double.valueOf(0));
        style.put(mxConstants.STYLE_STROKECOLOR, mxUtils.getHexColorString(new Color(0,0,0)));
        style.put(mxConstants.STYLE_SHAPE, "ellipse");
        style.put(mxConstants.STYLE_PERIMETER, "ellipsePerimeter");
        
        graph = new mxGraph();
        mxStylesheet stylesheet = graph.getStylesheet();
        stylesheet.putCellStyle("MyStyle", style);
        Object parent = graph.getDefaultParent();
        // Every insert below runs inside this one model update; the finally block ends it even if
        // drawing throws.
        graph.getModel().beginUpdate();
        
      //Estilo para definir caja
    	Hashtable <String,Object > styleName = new Hashtable<String,Object>();
        styleName.put(mxConstants.STYLE_FONTCOLOR, mxUtils.getHexColorString(Color.BLACK));
        styleName.put(mxConstants.STYLE_FONTSIZE, Double.valueOf(11));
        styleName.put(mxConstants.STYLE_FONTSTYLE, Font.BOLD);
        styleName.put(mxConstants.STYLE_FONTFAMILY,"Arial");
        styleName.put(mxConstants.STYLE_OPACITY, Double.valueOf(0));
        styleName.put(mxConstants.STYLE_STROKECOLOR, mxUtils.getHexColorString(new Color(0,0,0)));
        styleName.put(mxConstants.STYLE_SHAPE, "rectangle" );
        styleName.put("left","left");
        stylesheet.putCellStyle("Style", styleName);
        
        try{
			int h=15;
			int width = getMaxLength(sentenceIndex)*10;
			// Heading label at the top left, 10 pixels per character, so "GOLD FILE" (9
			// characters) is 90 wide and 15 high.
			graph.insertVertex(null, null,fName , 0, 6, fName.length()*10, h, "Style");
	        //CREAR NODOS
			for(int j=0;j<sentences.get(sentenceIndex).getWords().length;j++){
				//CREAR VERTICES DESDE PADRES
				if(sentences.get(sentenceIndex).getWord(j).getNumOfChilds()>0){
					// The zero-size vertex 40 pixels below the box centre is the point where this
					// parent's horizontal bar is drawn.
					Object v1 = graph.insertVertex(parent, null, sentences.get(sentenceIndex).getWord(j).getForm(), sentences.get(sentenceIndex).getWord(j).getX(), sentences.get(sentenceIndex).getWord(j).getY(), width, h, "MyStyle");
					Object v2 = graph.insertVertex(parent, null, "", sentences.get(sentenceIndex).getWord(j).getX()+width/2, sentences.get(sentenceIndex).getWord(j).getY()+40, 0, 0, "MyStyle");
					graph.insertEdge(parent, null,"",v1,v2, "startArrow=none;endArrow=none;");
				}
				//CREAR VERTICES DESDE PALABRAS (EXCEPTO LA PRIMERA)
				if (j>0){
					Object v1 = graph.insertVertex(parent, null, sentences.get(sentenceIndex).getWord(j).getForm(), sentences.get(sentenceIndex).getWord(j).getX(), sentences.get(sentenceIndex).getWord(j).getY(), width, h, "MyStyle");
					// For words after the first, a zero-size point 40 pixels above the box centre
					// gives the upward stub that meets the parent's bar.
					Object v2 = graph.insertVertex(parent, null, "", sentences.get(sentenceIndex).getWord(j).getX()+width/2, sentences.get(sentenceIndex).getWord(j).getY()-40, 0, 0, "MyStyle");
					graph.insertEdge(parent, null,"",v2,v1, "startArrow=none;endArrow=none;");
				}
			}
			//CREAR ARISTAS
			for(int j=0;j<sentences.get(sentenceIndex).getWords().length;j++){
				for(int k=0;k<sentences.get(sentenceIndex).getWords().length;k++){
					if(sentences.get(sentenceIndex).getWord(j).getId() != sentences.get(sentenceIndex).getWord(k).getId()){
						if(sentences.get(sentenceIndex).getWord(k).getHead() == sentences.get(sentenceIndex).getWord(j).getId()){
							// Only a parent with exactly one child, and not at index 0, gets a
							// direct edge between the two word boxes; the edge runs from the word
							// with the lower level to the one with the higher level.
							if(sentences.get(sentenceIndex).getWord(j).getNumOfChilds()==1){
								if(j>0){
									Object v1 = graph.insertVertex(parent, null, sentences.get(sentenceIndex).getWord(j).getForm(), sentences.get(sentenceIndex).getWord(j).getX(), sentences.get(sentenceIndex).getWord(j).getY(), width, h, "MyStyle");
									Object v2 = graph.insertVertex(parent, null, sentences.get(sentenceIndex).getWord(k).getForm(), sentences.get(sentenceIndex).getWord(k).getX(), sentences.get(sentenceIndex).getWord(k).getY(), width, h, "MyStyle");
									if (sentences.get(sentenceIndex).getWord(j).getLevel()<sentences.get(sentenceIndex).getWord(k).getLevel()){
										graph.insertEdge(parent, null,"", v1, v2, "startArrow=none;endArrow=none;");
									}else{
										graph.insertEdge(parent, null,"",v2,v1, "startArrow=none;endArrow=none;");
									}
								}
							}
						}
					}
				}
			}
			//CREAR CONECCIONES HORIZONTALES (ENTRE LA PRIMERA Y LA ULTIMA PALABRA DE CADA SINTAGMA)
			boolean first = false;
			int xmin = 0;
			int xmax = 0;
			for(int j=0;j<sentences.get(sentenceIndex).getWords().length;j++){
				xmin = 0;
				xmax = 0;
				first = false;
				// For each parent, xmin starts at the centre of its lowest-index child, xmax ends
				// at its highest-index child's centre, and both are widened to the parent's own
				// centre. With width 50, a parent at x=100 and children at x=40 and x=160, the bar
				// runs from 65 to 185.
				int father = sentences.get(sentenceIndex).getWord(j).getId();
				if(sentences.get(sentenceIndex).getWord(j).getNumOfChilds()>0){
					for(int k=0;k<sentences.get(sentenceIndex).getWords().length;k++){
						if(father != sentences.get(sentenceIndex).getWord(k).getId()){
							if(father == sentences.get(sentenceIndex).getWord(k).getHead()){
								if (!first){
									xmin=sentences.get(sentenceIndex).getWord(k).getX()+width/2;
									first=true;
								}
								else{
									xmax=sentences.get(sentenceIndex).getWord(k).getX()+width/2;
								}
							}
						}
						if(xmax<sentences.get(sentenceIndex).getWord(j).getX()+width/2){ 
							xmax=sentences.get(sentenceIndex).getWord(j).getX()+width/2;
						}
						if(xmin>sentences.get(sentenceIndex).getWord(j).getX()+width/2){ 
							xmin=sentences.get(sentenceIndex).getWord(j).getX()+width/2;
						}
					}
				//Conecciones horizontales
					Object v1 = graph.insertVertex(parent, null, "", xmin, sentences.get(sentenceIndex).getWord(j).getY()+40, 0, 0, "MyStyle");
					Object v2 = graph.insertVertex(parent, null, "", xmax, sentences.get(sentenceIndex).getWord(j).getY()+40, 0, 0, "MyStyle");
					graph.insertEdge(parent, null, "", v1, v2, "startArrow=none;endArrow=none;");
				}
			}
		}finally{
			graph.getModel().endUpdate();
			// Locking the cells stops the user from moving or editing the drawn boxes.
			graph.setCellsLocked(true);
			graph.setConnectableEdges(false);
		}
		graphComponent = new mxGraphComponent(graph);
	    
	    graphComponent.getViewport().setOpaque(true);
	    graphComponent.getViewport().setBackground(Color.WHITE);
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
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
	
	public int getCurrentSentence() {
		return idCurrentSentence;
	}

	private void setCurrentSentence(int sentenceId) {
		idCurrentSentence = sentenceId;
	}

	/**
	 * An index outside 0..size-1 is ignored, which also covers -1 from a cleared list selection.
	 */
	public void changeSentence(int sentenceId, boolean updateSentenceList) {
		int sentenceCount = sentences.size();
		if ((sentenceId >= 0) && (sentenceId < sentenceCount)) {
			setCurrentSentence(sentenceId);
			changeGraph();
			// scroll the sentence list to the position of the selected sentence
			if (updateSentenceList) {
				// Scrolls in proportion to the index: sentence 25 of 100 with a scrollbar range of
				// 0 to 2000 gives 500.
				double d = (double) sentenceId / sentenceCount * (currentSentenceListComponent.getVerticalScrollBar().getMaximum() - currentSentenceListComponent.getVerticalScrollBar()
						.getMinimum());
				currentSentenceListComponent.getVerticalScrollBar().setValue((int) d);
			}
		}
	}
	
	public void initGui() throws Exception {
		jSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		jSplitPane.setDividerSize(3);
		jSplitPane.setDividerLocation(300);
		add(jSplitPane);
		navigationPanel = new Panel(this);
		jSplitPane.setTopComponent(graphComponent);
		jSplitPane.setBottomComponent(navigationPanel);
		this.pack();
		refresh();
	}

	public JSplitPane getJSplitPane() {
		return jSplitPane;
	}

	public void refresh() {
		getContentPane().validate();
		getContentPane().repaint();
	}
	
	public static String getFontFamily() {
		return fontFamily;
	}
	
	/**
	 * Resets the divider to 300 pixels and sets the newly built component as the top pane,
	 * replacing the previous drawing.
	 */
	public void changeGraph(){
		drawGraph(idCurrentSentence);
		jSplitPane.setDividerSize(3);
		jSplitPane.setDividerLocation(300);
		jSplitPane.setTopComponent(graphComponent);
	}
}
