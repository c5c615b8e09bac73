/**
 * One CoNLL token: columns 2 to 10 of its line.
 */
public class MaltWord {
	private String form;
	private String lemma;
	private String cpostag;
	private String postag;
	private String feats;
	/**
	 * Read as given; ViewMode.src draws an out-of-range head from ROOT.
	 */
	private int head;
	private String deprel;
	/**
	 * -1 when the PHEAD column is "_".
	 */
	private int phead;
	private String pdeprel;

	public MaltWord(String form, String lemma, String cpostag, String postag, String feats, int head, String deprel, int phead, String pdeprel) {
		this.form = form;
		this.lemma = lemma;
		this.cpostag = cpostag;
		this.postag = postag;
		this.feats = feats;
		this.head = head;
		this.deprel = deprel;
		this.phead = phead;
		this.pdeprel = pdeprel;
	}

	public String getForm() {
		return form;
	}

	/**
	 * The coarse tag, or the fine one when the coarse column is empty or "_".
	 */
	public String getTag() {
		// cpostag must not be null; MaltTreebank always passes a column string.
		if (cpostag.equals("") || cpostag.equals("_"))
			return postag;
		return cpostag;
	}

	/**
	 * Id of the head word; 0 is ROOT.
	 */
	public int getHead() {
		return head;
	}

	public String getDeprel() {
		return deprel;
	}
}
