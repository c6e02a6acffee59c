/*
 * Rule that joins two edges along alpha 2. Each hook matches a dart and its alpha-0 orbit, and
 * both sides must be free on alpha 2. The right-hand side links the n0 side to the n1 side by
 * alpha 2 and gives n1's darts a copy of the point stored on n0. The convenience applyRule puts n1
 * in the first hook column and n0 in the second, matching the left node indices that n0() and n1()
 * read back.
 */
package seldavel.modeler.Lesson1;

import seldavel.embeddings.Points;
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
public class Sew2 extends JerboaRuleGenerated {
private transient JerboaRowPattern curleftPattern;
public Sew2(Modeler modeler) throws JerboaException  {
	super(modeler, "Sew2",  "Lesson1");
	// n1 is left index 0 and n0 is index 1; this order fixes the hook order and the getNode
	// indices below.
	JerboaRuleNode ln1 =  new JerboaRuleNode("n1", 0, JerboaOrbit.orbit(0), 3 ) ;
	JerboaRuleNode ln0 =  new JerboaRuleNode("n0", 1, JerboaOrbit.orbit(0), 3 ) ;
	left.add(ln1);
	left.add(ln0);	 
	hooks.add(ln1);
	hooks.add(ln0);	 
	// Self-loops on alpha 2 require both matched edges to be unsewn in dimension 2.
	ln0.setAlpha(2, ln0);
	ln1.setAlpha(2, ln1);
	JerboaRuleNode rn0 =  new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0), 3 ) ;
	JerboaRuleNode rn1 =  new JerboaRuleNode("n1", 1, JerboaOrbit.orbit(0), 3, 
		new JerboaRuleExpression[]{new Sew2ExprRn1point()});
	right.add(rn0); 
	right.add(rn1); 
	// The only new link: alpha 2 between the two edges.
	rn0.setAlpha(2, rn1);
	computeEfficientTopoStructure();
	computeSpreadOperation();
 }

/**
 * Right n0 (index 0) comes from left index 1, and right n1 comes from left index 0.
 */
public int reverseAssoc(int i) {
	switch(i) { 
		case 0: return 1;
		case 1: return 0;
		default : break;
	}
	return -1; 
}
public int attachedNode(int i) {
	switch(i) { 
		case 0: return 0;
		case 1: return 0;
		default : break;
	}
	return -1; 
}
public JerboaRuleResult applyRule(JerboaGMap gmap , JerboaDart n0 ,  JerboaDart n1 )throws JerboaException {
	JerboaInputHooksGeneric ____jme_hooks = new JerboaInputHooksGeneric();
	____jme_hooks.addCol(n1);
	____jme_hooks.addCol(n0);
	return applyRule(gmap, ____jme_hooks);
}

private class Sew2ExprRn1point implements JerboaRuleExpression {
	@Override
	public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
		// Set first, since n0() reads the matched dart from this pattern.
		curleftPattern = leftPattern; 
		// Reads the point embedding of the matched n0 dart, so n1's side takes n0's position.
		Points res = new Points((Points)n0().ebd(((Modeler)modeler).getPoint().getID()));  
		return res; 
	}
	public String getName() {  return "point";}
	public int getEmbedding() { return ((Modeler)modeler).getPoint().getID(); }
}
private JerboaDart n1() { return curleftPattern.getNode(0); }
private JerboaDart n0() { return curleftPattern.getNode(1); }
}
