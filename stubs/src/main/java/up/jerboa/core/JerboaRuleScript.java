// Stand-in for the outside modeling library, which no registry serves: an operation written as
// code that calls other rules.
package up.jerboa.core;

import up.jerboa.core.util.JerboaModelerGeneric;
import up.jerboa.exception.JerboaException;

public abstract class JerboaRuleScript extends JerboaRuleOperation {

	protected JerboaRuleScript(JerboaModelerGeneric modeler, String name, String category) {
		super(modeler, name, category);
	}

	public abstract JerboaRuleResult apply(JerboaGMap gmap, JerboaInputHooks hooks) throws JerboaException;

	@Override
	public JerboaRuleResult applyRule(JerboaGMap gmap, JerboaInputHooks hooks) throws JerboaException {
		return apply(gmap, hooks);
	}
}
