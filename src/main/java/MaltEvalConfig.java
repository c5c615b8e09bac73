/**
 * Settings read once at start-up, before any window is built.
 */
public class MaltEvalConfig {
	/**
	 * Prints the stack trace of an aborted run; set with -DDEBUG_MODE=true.
	 */
	public static boolean DEBUG_MODE = false;

	public static void init() {
		// Boolean.getBoolean reads the system property; a missing or non-"true" value gives false.
		DEBUG_MODE = Boolean.getBoolean("DEBUG_MODE");
	}
}
