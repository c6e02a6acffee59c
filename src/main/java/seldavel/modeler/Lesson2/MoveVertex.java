/*
 * Rule that moves the point of one hooked dart up by one unit on the Y axis and keeps its links. A
 * single node n0 over the empty orbit is matched and kept. The right-hand expression reads the
 * dart's current point through n0(), which depends on curleftPattern being set at the start of
 * compute. The convenience applyRule wraps the dart in a hook list.
 */
package seldavel.modeler.Lesson2;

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
public class MoveVertex extends JerboaRuleGenerated {
private transient JerboaRowPattern curleftPattern;
public MoveVertex(Modeler modeler) throws JerboaException  {
	super(modeler, "MoveVertex",  "Lesson2");
	JerboaRuleNode ln0 =  new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(), 3 ) ;
	left.add(ln0);	 
	hooks.add(ln0);	 
	JerboaRuleNode rn0 =  new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(), 3, 
		new JerboaRuleExpression[]{new MoveVertexExprRn0point()});
	right.add(rn0); 
	computeEfficientTopoStructure();
	computeSpreadOperation();
 }

/**
 * Node 0 maps to node 0 on both sides; any other index gives -1.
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

private class MoveVertexExprRn0point implements JerboaRuleExpression {
	@Override
	public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
		// Must come before n0(), which reads the dart from this pattern.
		curleftPattern = leftPattern; 
		Points temp = new Points((Points)n0().ebd(((Modeler)modeler).getPoint().getID()));
		// Only Y changes: a point (2, 3, 4) becomes (2, 4, 4), and each further application adds
		// another 1.
		Points res = new Points(temp.getX(),temp.getY()+1.0f,temp.getZ());  
		return res; 
	}
	public String getName() {  return "point";}
	public int getEmbedding() { return ((Modeler)modeler).getPoint().getID(); }
}
private JerboaDart n0() { return curleftPattern.getNode(0); }
}
