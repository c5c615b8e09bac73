/**
 * Contract for items that can highlight, unhighlight and give tooltip text.
 */
public interface ToolTipObject {

	public void highlight();
	
	public void unhighlight();
	
	public String getToolTip();
}
