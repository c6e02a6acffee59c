/*
 * Rule that sets the colour embedding of one hooked dart to red and leaves its links unchanged.
 * The left and right sides each hold a single node n0 over the empty orbit, matched one to one.
 * The only right-hand expression replaces the colour with Color.RED, and no point is computed. The
 * convenience applyRule wraps the dart in a hook list and hands it to the generic applyRule.
 */
package seldavel.modeler.Lesson2;

import java.awt.Color;

import seldavel.modeler.Modeler;

import up.jerboa.core.JerboaDart;
import up.jerboa.core.JerboaGMap;
import up.jerboa.core.JerboaOrbit;
import up.jerboa.core.JerboaRuleOperation;
import up.jerboa.core.JerboaRuleResult;
import up.jerboa.core.rule.JerboaInputHooksGeneric;
import up.jerboa.core.rule.JerboaRowPattern;
import up.jerboa.core.rule.JerboaRuleExpression;
import up.jerboa.core.rule.JerboaRuleNode;
import up.jerboa.core.util.JerboaRuleGenerated;
import up.jerboa.exception.JerboaException;

// Automatically generated node rule
public class MakeRed extends JerboaRuleGenerated {
private transient JerboaRowPattern curleftPattern;
public MakeRed(Modeler modeler) throws JerboaException  {
	super(modeler, "MakeRed",  "Lesson2");
	JerboaRuleNode ln0 =  new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(), 3 ) ;
	left.add(ln0);	 
	hooks.add(ln0);	 
	// Same node index and orbit as on the left, with no alpha changes, so only the embedding is
	// rewritten.
	JerboaRuleNode rn0 =  new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(), 3, 
		new JerboaRuleExpression[]{new MakeRedExprRn0color()});
	right.add(rn0); 
	computeEfficientTopoStructure();
	computeSpreadOperation();
 }

/**
 * Right node 0 comes from left node 0; other indices have no match and give -1.
 */
public int reverseAssoc(int i) {
	switch(i) { 
		case 0: return 0;
		default : break;
	}
	return -1; 
}
public int attachedNode(int i) {
	switch(i) { 
		case 0: return 0;
		default : break;
	}
	return -1; 
}
public JerboaRuleResult applyRule(JerboaGMap gmap , JerboaDart n0 )throws JerboaException {
	JerboaInputHooksGeneric ____jme_hooks = new JerboaInputHooksGeneric();
	____jme_hooks.addCol(n0);
	return applyRule(gmap, ____jme_hooks);
}

private class MakeRedExprRn0color implements JerboaRuleExpression {
	@Override
	public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
		curleftPattern = leftPattern; 
		// Fixed value that ignores the dart's current colour.
		Color res = Color.RED;  
		return res; 
	}
	public String getName() {  return "color";}
	public int getEmbedding() { return ((Modeler)modeler).getColor().getID(); }
}
private JerboaDart n0() { return curleftPattern.getNode(0); }
}
