/**
 * Fixed array of CoNLL words plus the sentence id.
 */
public class MaltSentence {
	private MaltWord[] words_;
	private int id_;

	public MaltSentence(int numOfWords, int id) {
		// Every slot starts null and must be set before getWord or toString is used.
		words_ = new MaltWord[numOfWords];
		id_ = id;
	}

	public void setWord(int index, MaltWord word) {
		words_[index] = word;
	}

	public MaltWord getWord(int index) {
		return words_[index];
	}

	/**.
	 * Return the number of words in the sentence
	 * @return Returns an int
	 */
	public int getSentenceLength() {
		return words_.length;
	}

	/**
	 * MaltTreebank numbers sentences from 1 in file order.
	 */
	public int getId() {
		return id_;
	}

	/**
	 * The word forms separated by spaces; an empty form, as ROOT's, adds nothing but its space,
	 * and the ends are trimmed.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (MaltWord w : words_)
			sb.append(w.getForm() + " ");
		return sb.toString().trim();
	}
}
