import javax.swing.JSplitPane;

/**
 * Navigation pane under a constituency drawing; ConstituyentesGui puts the sentence list on its
 * left.
 */
public class Panel extends JSplitPane {
	private static final long serialVersionUID = 1L;
	
	public Panel(ConstituyentesGui gui){
		// Side by side; ConstituyentesGui fills the sides.
		super(JSplitPane.HORIZONTAL_SPLIT);
	}
}
