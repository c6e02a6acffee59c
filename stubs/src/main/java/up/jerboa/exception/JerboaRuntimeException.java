// Stand-in for the outside modeling library, which no registry serves: an unchecked error that stops a rule.
package up.jerboa.exception;

public class JerboaRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public JerboaRuntimeException(String message) {
		super(message);
	}
}
