// Stand-in for the outside modeling library, which no registry serves: a node of a rule, its
// orbit and its explicit arcs, and on the right side its expressions.
package up.jerboa.core.rule;

import up.jerboa.core.JerboaOrbit;

public class JerboaRuleNode {
	private final JerboaOrbit orbit;
	private final JerboaRuleNode[] alphas;
	private final JerboaRuleExpression[] expressions;

	public JerboaRuleNode(String name, int id, JerboaOrbit orbit, int dimension, JerboaRuleExpression... expressions) {
		this.orbit = orbit;
		this.alphas = new JerboaRuleNode[dimension + 1];
		this.expressions = expressions;
	}

	/** An explicit arc, both ways; a node linked to itself stands for a free dart. */
	public void setAlpha(int i, JerboaRuleNode node) {
		alphas[i] = node;
		node.alphas[i] = this;
	}

	public JerboaRuleNode alpha(int i) {
		return alphas[i];
	}

	public JerboaOrbit getOrbit() {
		return orbit;
	}

	public JerboaRuleExpression[] getExpressions() {
		return expressions;
	}
}
