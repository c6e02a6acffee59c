// Stand-in for the outside modeling library, which no registry serves: one row of a match, the
// dart of each left node.
package up.jerboa.core.rule;

import up.jerboa.core.JerboaDart;

public class JerboaRowPattern {
	private final JerboaDart[] darts;

	public JerboaRowPattern(JerboaDart[] darts) {
		this.darts = darts;
	}

	public JerboaDart getNode(int i) {
		return darts[i];
	}
}
