/**
 * The inline drawing at full size, with scroll bars when it is larger than the view.
 */
public class InlineScrollView extends InlineZoomView {
	private static final long serialVersionUID = 1L;

	public InlineScrollView(MaltTreeViewerGui maltTreeViewerGui) {
		// false keeps the drawing at full size and scrolls instead of scaling.
		super(maltTreeViewerGui, false);
	}
}
