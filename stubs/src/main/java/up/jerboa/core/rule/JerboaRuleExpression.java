// Stand-in for the outside modeling library, which no registry serves: computes the value of one
// embedding for a right node, row by row.
package up.jerboa.core.rule;

import up.jerboa.core.JerboaGMap;
import up.jerboa.core.JerboaRuleOperation;
import up.jerboa.exception.JerboaException;

public interface JerboaRuleExpression {
	Object compute(JerboaGMap gmap, JerboaRuleOperation rule, JerboaRowPattern leftPattern, JerboaRuleNode rulenode)
			throws JerboaException;

	String getName();

	int getEmbedding();
}
