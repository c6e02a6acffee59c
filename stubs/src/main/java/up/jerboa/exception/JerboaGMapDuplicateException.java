// Stand-in for the outside modeling library, which no registry serves: declared by a map copy.
package up.jerboa.exception;

public class JerboaGMapDuplicateException extends JerboaException {
	private static final long serialVersionUID = 1L;

	public JerboaGMapDuplicateException(String message) {
		super(message);
	}
}
