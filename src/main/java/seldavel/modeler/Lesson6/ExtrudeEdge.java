/*
 * Extrudes a free edge into a four-sided face. The hook is an edge (orbit alpha0) free on alpha1
 * to alpha3. For each of its darts the rule adds three darts, forming two side edges and the
 * opposite edge. The new node n2 gets its point from the hook's point and a vector, and it also
 * carries the green color. The vector comes from a dialog in midprocess when askUser is true, and
 * postprocess turns askUser back on after each application.
 */
package seldavel.modeler.Lesson6;

import java.awt.Color;
import java.util.List;

import seldavel.Vectors;
import seldavel.embeddings.Points;
import seldavel.modeler.Modeler;

import up.jerboa.core.JerboaDart;
import up.jerboa.core.JerboaGMap;
import up.jerboa.core.JerboaInputHooks;
import up.jerboa.core.JerboaOrbit;
import up.jerboa.core.JerboaRuleOperation;
import up.jerboa.core.JerboaRuleResult;
import up.jerboa.core.rule.JerboaInputHooksGeneric;
import up.jerboa.core.rule.JerboaRowPattern;
import up.jerboa.core.rule.JerboaRuleExpression;
import up.jerboa.core.rule.JerboaRuleNode;
import up.jerboa.core.util.JerboaRuleGenerated;
import up.jerboa.exception.JerboaException;

public class ExtrudeEdge extends JerboaRuleGenerated   {
private transient JerboaRowPattern curleftPattern ;
// no arg, variable used in rule or in hooks
protected Vectors myVector;
protected boolean askUser;

/**
 * Default constructor of the rule 'ExtrudeEdge'
 */
public ExtrudeEdge(Modeler modeler) throws JerboaException {
	super(modeler, "ExtrudeEdge", "Lesson6");

// Orbit {0} makes the hook an edge; the self-loops on alpha1 to alpha3 require both of its darts
// to be free on those.
JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(new int[]{0}), 3);
left.add(ln0);
hooks.add(ln0);
ln0.setAlpha(1, ln0); 
ln0.setAlpha(2, ln0); 
ln0.setAlpha(3, ln0); 

// For an edge of two darts each right node yields two copies, 8 darts in all. n0 is the original
// edge, n1 and n2 are the side edges, and n3 is the far edge, whose copies keep the hook's alpha0.
JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(new int[]{0}), 3);
// -1 drops the hook's alpha0 between the two n1 copies, so they are linked only through the
// explicit arcs below.
JerboaRuleNode rn1 = new JerboaRuleNode("n1", 1, JerboaOrbit.orbit(new int[]{-1}), 3);
JerboaRuleNode rn2 = new JerboaRuleNode("n2", 2, JerboaOrbit.orbit(new int[]{-1}), 3, new JerboaRuleExpression[]{new ExtrudeEdgeExprRn2point(), new ExtrudeEdgeExprRn2color()});
JerboaRuleNode rn3 = new JerboaRuleNode("n3", 3, JerboaOrbit.orbit(new int[]{0}), 3);
right.add(rn0);
right.add(rn1);
right.add(rn2);
right.add(rn3);
// The face cycle runs n0 -alpha1- n1 -alpha0- n2 -alpha1- n3, and n3's alpha0 crosses to the other
// copy to close the four sides.
rn1.setAlpha(0, rn2); 
rn0.setAlpha(1, rn1); 
rn0.setAlpha(2, rn0); 
rn0.setAlpha(3, rn0); 
rn1.setAlpha(2, rn1); 
rn1.setAlpha(3, rn1); 
rn2.setAlpha(2, rn2); 
rn2.setAlpha(1, rn3); 
rn2.setAlpha(3, rn2); 
rn3.setAlpha(2, rn3); 
rn3.setAlpha(3, rn3); 


	computeEfficientTopoStructure();
	computeSpreadOperation();
	askUser = true;
}

@Override
public int reverseAssoc(int i) {
	switch(i) {
		case 0: return 0;
		case 1: return -1;
		case 2: return -1;
		case 3: return -1;
		default: return -1;
	}
}

/**
 * Each new node is built from the hook's orbit, so all map to left node 0.
 */
@Override
public int attachedNode(int i) {
	switch(i) {
		case 0: return 0;
		case 1: return 0;
		case 2: return 0;
		case 3: return 0;
		default: return -1;
	}
}

public JerboaRuleResult applyRule(JerboaGMap gmap,JerboaInputHooks _hooks) throws JerboaException {
JerboaRuleResult res = super.applyRule(gmap, _hooks);
	postprocess(gmap,res);
	return res;
}

//////////////////////////////////////////////////////////////////////////////
//APPLY RULE ExtrudeEdge
public JerboaRuleResult applyRule(JerboaGMap gmap, JerboaDart n0, Vectors myVector, boolean askUser)  throws JerboaException {
	// With askUser false the vector given here is used as is; postprocess then restores askUser to
	// true.
	JerboaInputHooksGeneric ____jme_hooks = new JerboaInputHooksGeneric();
	____jme_hooks.addCol(n0);
	setMyVector(myVector);
	setAskUser(askUser);
	return applyRule(gmap, ____jme_hooks);
}

private class ExtrudeEdgeExprRn2point implements JerboaRuleExpression  {

@Override
public Object compute(JerboaGMap gmap,JerboaRuleOperation rule,JerboaRowPattern leftPattern,JerboaRuleNode rulenode) throws JerboaException {
// Stores the matched row before n0() reads the hook dart from it; the result combines that dart's
// point with myVector.
curleftPattern = leftPattern;
Points res = new Points((Points)n0().ebd(((Modeler)modeler).getPoint().getID()), myVector);
return res;
}
public String getName() {
	return "point";
}
public int getEmbedding() {
	return ((Modeler)modeler).getPoint().getID();
}
}


private class ExtrudeEdgeExprRn2color implements JerboaRuleExpression  {

@Override
public Object compute(JerboaGMap gmap,JerboaRuleOperation rule,JerboaRowPattern leftPattern,JerboaRuleNode rulenode) throws JerboaException {
curleftPattern = leftPattern;
return new Color(0,200,0);
}
public String getName() {
	return "color";
}
public int getEmbedding() {
	return ((Modeler)modeler).getColor().getID();
}
}

@Override
public boolean hasMidprocess() {
	return true;
}
/**
 * In this part, we use the user interface component.
 * It means, before any study of any pre-condition, we ask a vector.
 */
@Override
public boolean midprocess(JerboaGMap gmap,List<JerboaRowPattern> leftPattern) throws JerboaException {
	// The dialog replaces myVector only when askUser is true; true is returned either way, so the
	// rule proceeds.
	if(askUser) {
		myVector = Vectors.askForVector();
	}

	return true;
}

@Override
public boolean hasPostprocess() {
	return true;
}
@Override
public void postprocess(JerboaGMap gmap,JerboaRuleResult res) throws JerboaException {
	// ask the user again on the next application
	askUser = true;
}
private  JerboaDart n0()  { 
	return curleftPattern.getNode(0); 
}
public Vectors getMyVector()  { 
	 return myVector; 
}
public void setMyVector(Vectors _myVector) { 
	myVector = _myVector; 
}
public boolean getAskUser()  { 
	 return askUser; 
}
public void setAskUser(boolean _askUser) { 
	askUser = _askUser; 
}
}
