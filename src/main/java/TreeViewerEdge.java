/**
 * Directed edge between two node indexes with an optional label.
 */
public class TreeViewerEdge {
	private int src;
	private int dst;
	private String label;

	/**.
	 * Create a TreeViewerEdge between source and destination without a label
	 * @param source the source node
	 * @param destination the destination node
	 */
	public TreeViewerEdge(int source, int destination) {
		this.src = source;
		this.dst = destination;
		this.label = null;
	}
	
	/**.
	 * Create a TreeViewerEdge between source and destination with the given label
	 * @param source the source node
	 * @param destination the destination node
	 * @param text the label
	 */
	public TreeViewerEdge(int source, int destination, String text) {
		this.src = source;
		this.dst = destination;
		
		this.setLabel(text);
	}
	
	/**.
	 * Return the source index
	 * @return Return an into representing the source index
	 */
	public int getSrc() { return this.src; }
	/**.
	 * Return the destination index
	 * @return Return an into representing the destination index
	 */
	public int getDst() { return this.dst; }
	
	/**.
	 * Set the label of the edge; an empty label is stored as null.
	 * @param l the label
	 */
	public void setLabel(String l) {
		if (l != null) {
			l = l.trim();
			if (l.length() == 0) { l = null; }
		}
		this.label = l;
	}
	
	/**.
	 * Return the label, or an empty String if not set
	 * @return String representing the label
	 */
	public String getLabel() {
		if (this.label == null) { return ""; }
		return this.label;
	}
	
	/**.
	 * Return whether the object obj is an edge with the same source and destination
	 * @param obj the compared object
	 * @return Returns a boolean
	 */
	public boolean equals(Object obj) {
		// The label is ignored: edges with the same ends are equal whatever their labels.
		if ( obj == this ) return true;

		if (obj instanceof TreeViewerEdge) {
			TreeViewerEdge edge = (TreeViewerEdge)obj;
			if (this.src == edge.src && this.dst == edge.dst) 
				return true;
			return false;
		} 
		else
			return false;
	}
	
	/**.
	 * Return a hash code that agrees with equals: it uses the source and destination only
	 * @return Returns an int
	 */
	public int hashCode() {
		return 31 * this.src + this.dst;
	}
	
	/**.
	 * Get a printable representation of the edge
	 * @return String that shouldn't be to long ;)
	 */
	public String toString() {
		// Prints the stored label, so an unset label shows as "null", unlike getLabel.
		return ""+this.src+"->"+this.dst+" ("+this.label+")";
	}
}
