// Stand-in for the outside modeling library, which no registry serves: the checked error of a rule.
package up.jerboa.exception;

public class JerboaException extends Exception {
	private static final long serialVersionUID = 1L;

	public JerboaException(String message) {
		super(message);
	}
}
