/**
 * Error raised while reading or showing the parser's files; source is the class that raised it.
 */
public class MaltEvalException extends Exception {
	private static final long serialVersionUID = 1L;
	private Class<?> source;

	public MaltEvalException(String message, Class<?> source) {
		super(message);
		this.source = source;
	}

	/**
	 * Returns the class passed at construction, not the object that raised the error.
	 */
	public Class<?> getSource() {
		return source;
	}
}
