package seldavel.modeler.Lesson1;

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

// Automatically generated node rule
public class Unsew1 extends JerboaRuleGenerated {
private transient JerboaRowPattern curleftPattern;
public Unsew1(Modeler modeler) throws JerboaException  {
	super(modeler, "Unsew1",  "Lesson1");
	// The hook matches the full orbit <1,3>, so the whole cell sewn by alpha 1 is unsewn.
	JerboaRuleNode ln0 =  new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(1,3), 3 ) ;
	// This rule has a single hook and no alpha arc on the left side.
	left.add(ln0);	 
	hooks.add(ln0);	 
	// -1 drops alpha 1 from the orbit, and the self-loop below makes each dart free on alpha 1.
	JerboaRuleNode rn0 =  new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(-1,3), 3 ) ;
	right.add(rn0); 
	// No embedding expression is given, so the rule changes only the alpha 1 links.
	rn0.setAlpha(1, rn0);
	computeEfficientTopoStructure();
	computeSpreadOperation();
 }

public int reverseAssoc(int i) {
	switch(i) { 
		// The single right node keeps the left dart, so index 0 maps to 0 and anything else gives
		// -1.
		case 0: return 0;
		default : break;
	}
	return -1; 
}
public int attachedNode(int i) {
	switch(i) { 
		// The single right node attaches to node 0 for embedding spread.
		case 0: return 0;
		default : break;
	}
	// -1 marks an index that has no node.
	return -1; 
}
/**
 * n0 may be any dart of the cell to unsew.
 */
public JerboaRuleResult applyRule(JerboaGMap gmap , JerboaDart n0 )throws JerboaException {
	JerboaInputHooksGeneric ____jme_hooks = new JerboaInputHooksGeneric();
	// One hook column holds the single dart of the cell.
	____jme_hooks.addCol(n0);
	return applyRule(gmap, ____jme_hooks);
}

private JerboaDart n0() { return curleftPattern.getNode(0); }
}
