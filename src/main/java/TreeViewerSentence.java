/**
 * Wraps a sentence with an added ROOT word at index 0.
 */
public class TreeViewerSentence
{
	private MaltSentence currentSentence;
	
	private TreeViewerTerminal graph;
	private boolean valid;
	private String error;


	public TreeViewerSentence(MaltSentence sentence, int start)
	{
		// One slot more than the source, so word i moves to i+1; 1-based head ids then index words
		// directly and head 0 is ROOT.
		currentSentence = new MaltSentence(sentence.getSentenceLength()+1, sentence.getId());
		currentSentence.setWord(0, new MaltWord("", "", "<ROOT>", "", "", -1, "", -1, ""));
		for(int i = 0; i < sentence.getSentenceLength(); i++){
			currentSentence.setWord(i+1, sentence.getWord(i));
		}
		
		// Built after the words are copied, since the graph is given this sentence.
		graph = new TreeViewerTerminal(this);
		graph.reset();
	}

	/**.
	 * Return the size of the sentence, including ROOT
	 * @return Return an int
	 */
	public int size(){
		return currentSentence.getSentenceLength();
	}

	/**.
	 * Return the id
	 * @return Return the id of the sentence
	 */
	public int getId() {
		return currentSentence.getId();
	}
	/**.
	 * Return the word at index i
	 * @param i the index of the Terminal
	 * @return Return a MaltWord
	 */
	public MaltWord getWord(int i) {
		return currentSentence.getWord(i);
	}
	/**.
	 * Return the String version of the sentence
	 * @return Return a String
	 */
	public String getSentence() {
		return currentSentence.toString();
	}
	/**.
	 * Return true if an error occured
	 * @return Return true if an error occured
	 */
	public boolean isError() {
		// True whenever a message is set; independent of the valid flag.
		if(this.error != null) return true;
		return false;
	}
	/**.
	 * Return a description of the error
	 * @return Return a String representing the description of the error
	 */
	public String getErrorMsg() {
		return error;
	}

	public boolean isValid() { 
		return valid;  
	}
	
	public void setValid(boolean f){
		valid = f;
	}
	/* set the errorMsg */
	public void setErrorMsg(String e) { 
		error = e;
	}
	
	public MaltSentence getSentenceObject(){
		return currentSentence;
	}
	
	public TreeViewerTerminal getGraph(){
		return graph;
	}
	
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append(currentSentence+"\n"+
				"graph\n"+ graph);
		return buf.toString();
	}
}
