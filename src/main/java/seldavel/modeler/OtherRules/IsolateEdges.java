/*
 * Separates the edges of the hooked dart's connected component at their vertices. Every matched
 * dart is kept with alpha0, alpha2 and alpha3, while its alpha1 link is cut and looped back onto
 * itself. The rule defines no expressions.
 */
package seldavel.modeler.OtherRules;

import seldavel.modeler.Modeler;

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
		super(modeler, "IsolateEdges", "OtherRules");
		
		JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1,2,3), 3);
		left.add(ln0);
		hooks.add(ln0);
		
		// The -1 at position 1 drops alpha1; positions 0, 2 and 3 keep the left links unchanged.
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,-1,2,3), 3);
		right.add(rn0);
		
		// The alpha1 self-loop leaves every dart alpha1-free.
		rn0.setAlpha(1, rn0);


		
		computeEfficientTopoStructure();
		computeSpreadOperation();
	}
	
	/**
	 * The single kept node maps to left node 0; other indices give -1.
	 */
	public int reverseAssoc(int i) {
	    switch(i) {
		case 0:
			return 0;
		default:	
			return -1;

	    }
	}
	
	/**
	 * The right node is attached to left node 0.
	 */
	public int attachedNode(int i) {
	    switch(i) {
		case 0:
			return 0;
			default:	
			return -1;

	    }
	}
	
	/**
	 * Wraps the dart in a one-column hook set and delegates to the generic applyRule.
	 */
	public JerboaRuleResult applyRule(JerboaGMap gmap,JerboaDart n0) throws JerboaException {
		JerboaInputHooksGeneric ____jme_hooks = new JerboaInputHooksGeneric();	
			____jme_hooks.addCol(n0);	
		return applyRule(gmap,____jme_hooks);
	}
	
	
	private JerboaDart n0() {
	    return curleftPattern.getNode(0);
	}
}
