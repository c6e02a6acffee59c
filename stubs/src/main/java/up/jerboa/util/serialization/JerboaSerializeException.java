// Stand-in for the outside modeling library, which no registry serves: a file that can't be
// written or read.
package up.jerboa.util.serialization;

import up.jerboa.exception.JerboaException;

public class JerboaSerializeException extends JerboaException {
	private static final long serialVersionUID = 1L;

	public JerboaSerializeException(String message) {
		super(message);
	}
}
