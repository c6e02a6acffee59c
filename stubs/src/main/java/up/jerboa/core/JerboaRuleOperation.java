// Stand-in for the outside modeling library, which no registry serves: an operation that the
// modeler registers by name and applies to a map.
package up.jerboa.core;

import up.jerboa.core.rule.JerboaInputHooksGeneric;
import up.jerboa.core.util.JerboaModelerGeneric;
import up.jerboa.exception.JerboaException;

public abstract class JerboaRuleOperation {
	protected final JerboaModelerGeneric modeler;
	private final String name;

	protected JerboaRuleOperation(JerboaModelerGeneric modeler, String name, String category) {
		this.modeler = modeler;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract int reverseAssoc(int i);

	public abstract int attachedNode(int i);

	public abstract JerboaRuleResult applyRule(JerboaGMap gmap, JerboaInputHooks hooks) throws JerboaException;

	public JerboaRuleResult applyRule(JerboaGMap gmap) throws JerboaException {
		return applyRule(gmap, new JerboaInputHooksGeneric());
	}

	public JerboaRuleResult applyRule(JerboaGMap gmap, JerboaDart dart) throws JerboaException {
		JerboaInputHooksGeneric hooks = new JerboaInputHooksGeneric();
		hooks.addCol(dart);
		return applyRule(gmap, hooks);
	}
}
