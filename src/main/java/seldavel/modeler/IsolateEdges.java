/*
 * Rule that cuts every alpha1 link in the hooked dart's connected component and keeps the alpha0,
 * alpha2 and alpha3 links. The right node's orbit puts -1 where the left has 1, and rn0 is then
 * linked to itself by alpha1, so each dart becomes its own alpha1 neighbour. It takes a single
 * dart through applyRule(gmap, dart).
 */
package seldavel.modeler;

import up.jerboa.core.JerboaDart;
import up.jerboa.core.JerboaGMap;
import up.jerboa.core.JerboaOrbit;
import up.jerboa.core.JerboaRuleResult;
import up.jerboa.core.rule.JerboaInputHooksGeneric;
import up.jerboa.core.rule.JerboaRowPattern;
import up.jerboa.core.rule.JerboaRuleNode;
import up.jerboa.core.util.JerboaRuleGenerated;
import up.jerboa.exception.JerboaException;

public class IsolateEdges extends JerboaRuleGenerated {
	private transient JerboaRowPattern curleftPattern;

	public IsolateEdges(Modeler modeler) throws JerboaException {
		super(modeler, "IsolateEdges", "");
		
		JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1,2,3) , 3);
		left.add(ln0);
		
		hooks.add(ln0);
		
		// The -1 in the second position drops alpha1 from the orbit carried over from the left
		// node. The other three links are rebuilt as they were.
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,-1,2,3) , 3);
		right.add(rn0);
						
		// An alpha1 loop on the node makes every matched dart alpha1-free.
		rn0.setAlpha(1, rn0);
		
		computeEfficientTopoStructure();
		computeSpreadOperation();
	}
	
	@Override
	public int reverseAssoc(int i) {
		switch(i) {
			case 0: return 0;
		}
		return -1;
	}
	
	@Override
	public int attachedNode(int i) {
		switch(i) {
			case 0: return 0;
		}
		return -1;
	}
	
	public JerboaRuleResult applyRule(JerboaGMap gmap ,JerboaDart n0) throws JerboaException {
		JerboaInputHooksGeneric ____jme_hooks = new JerboaInputHooksGeneric();
		____jme_hooks.addCol(n0);
		return applyRule(gmap ,____jme_hooks);
	}
	
	private JerboaDart n0() {
		return curleftPattern.getNode(0);
	}
}
