// Stand-in for the outside modeling library, which no registry serves: what a rule gives back,
// for each right node the list of its darts, row by row.
package up.jerboa.core;

import java.util.List;

public class JerboaRuleResult {
	private final List<List<JerboaDart>> darts;

	public JerboaRuleResult(List<List<JerboaDart>> darts) {
		this.darts = darts;
	}

	public List<JerboaDart> get(int node) {
		return darts.get(node);
	}
}
