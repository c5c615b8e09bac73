/**
 * One label or token of a bracketed tree, with its place in the drawing.
 */
public class Word {
	
	private int id_;
	private String form_;
	private int head_;
	/**
	 * Bracket depth as given; setLevel can change it after construction.
	 */
	private int level_;
	/**
	 * A character count, not a pixel width.
	 */
	private int length_;
	/**
	 * x and y are 0 until set.
	 */
	private int x_;
	private int y_;
	/**
	 * 0 until set; the test treats a word with 0 children as a leaf.
	 */
	private int numOfChilds_;
	/**
	 * Starts false; only changed through setPositionSetted.
	 */
	private boolean positionSetted_;
	
	/**
	 * head is the id of the enclosing label, 0 for the root; length is the form's character count.
	 */
	public Word(int id, String form, int head, int level, int length){
		id_ = id;
		form_ = form;
		head_ = head;
		level_ = level;
		length_ = length;
	}
	
	public int getId(){ return id_; }
	
	public String getForm(){ return form_; }
	
	public int getHead(){ return head_; }
	
	public int getLevel(){ return level_; }
	
	public void setLevel(int level){ level_ = level; }
	
	public int getLength(){ return length_; }
	
	public int getX(){ return x_; }
	
	public void setX(int x){ x_ = x; }
	
	public int getY(){ return y_; }
	
	public void setY(int y){ y_ = y; }
	
	public int getNumOfChilds(){ return numOfChilds_; }
	
	public void setNumOfChilds(int numOfChilds){ numOfChilds_ = numOfChilds; }
	
	public boolean getPositionSetted(){ return positionSetted_; }
	
	public void setPositionSetted(boolean positionSetted){ positionSetted_ = positionSetted; }
}
