/*
 * Extrudes a free face into a closed volume. The hook is a face (orbit alpha0, alpha1) free on
 * alpha2 and alpha3, and it is kept as the base while six right nodes add the side faces and a top
 * face. n5 copies the face as the top, with points built from the hook's points and a vector, and
 * with a green color; n2 also receives the green color. The vector is read in midprocess when
 * askUser is true, and applyRule resets askUser through postprocess afterwards.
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

public class ExtrudeFace extends JerboaRuleGenerated   {
private transient JerboaRowPattern curleftPattern ;
// no arg, variable used in rule or in hooks
protected Vectors myVector;
protected boolean askUser;

/**
 * Default constructor of the rule 'ExtrudeFace'
 */
public ExtrudeFace(Modeler modeler) throws JerboaException {
	super(modeler, "ExtrudeFace", "Lesson6");

// The hook is a whole face (orbit alpha0, alpha1) that must be free on alpha2 and alpha3.
JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(new int[]{0, 1}), 3);
left.add(ln0);
hooks.add(ln0);
ln0.setAlpha(2, ln0); 
ln0.setAlpha(3, ln0); 

// Each right node gets one copy per hook dart, so a square face of 8 darts gives 48 darts, 40 of
// them new. n1 and n4 keep the hook's alpha0 as the bottom and top edges of each side face. n2 and
// n3 turn the hook's alpha1 into alpha2, sewing neighboring side faces along their vertical edges.
JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(new int[]{0, 1}), 3);
JerboaRuleNode rn1 = new JerboaRuleNode("n1", 1, JerboaOrbit.orbit(new int[]{0, -1}), 3);
JerboaRuleNode rn2 = new JerboaRuleNode("n2", 2, JerboaOrbit.orbit(new int[]{-1, 2}), 3, new JerboaRuleExpression[]{new ExtrudeFaceExprRn2color()});
JerboaRuleNode rn3 = new JerboaRuleNode("n3", 3, JerboaOrbit.orbit(new int[]{-1, 2}), 3);
JerboaRuleNode rn4 = new JerboaRuleNode("n4", 4, JerboaOrbit.orbit(new int[]{0, -1}), 3);
JerboaRuleNode rn5 = new JerboaRuleNode("n5", 5, JerboaOrbit.orbit(new int[]{0, 1}), 3, new JerboaRuleExpression[]{new ExtrudeFaceExprRn5point(), new ExtrudeFaceExprRn5color()});
right.add(rn0);
right.add(rn1);
right.add(rn2);
right.add(rn3);
right.add(rn4);
right.add(rn5);
// The arc chain n0 -alpha2- n1 -alpha1- n2 -alpha0- n3 -alpha1- n4 -alpha2- n5 links the base, a
// side face and the top.
rn0.setAlpha(2, rn1); 
rn1.setAlpha(1, rn2); 
rn2.setAlpha(0, rn3); 
rn3.setAlpha(1, rn4); 
rn4.setAlpha(2, rn5); 
// Every node is free on alpha3, so the new volume is not sewn to another.
rn0.setAlpha(3, rn0); 
rn1.setAlpha(3, rn1); 
rn2.setAlpha(3, rn2); 
rn3.setAlpha(3, rn3); 
rn4.setAlpha(3, rn4); 
rn5.setAlpha(3, rn5); 


	computeEfficientTopoStructure();
	computeSpreadOperation();
	askUser = true;
}

/**
 * Only n0 preserves hook darts; n1 to n5 are created and return -1.
 */
@Override
public int reverseAssoc(int i) {
	switch(i) {
		case 0: return 0;
		case 1: return -1;
		case 2: return -1;
		case 3: return -1;
		case 4: return -1;
		case 5: return -1;
		default: return -1;
	}
}

/**
 * All six right nodes are built from the hook's orbit, hence left node 0.
 */
@Override
public int attachedNode(int i) {
	switch(i) {
		case 0: return 0;
		case 1: return 0;
		case 2: return 0;
		case 3: return 0;
		case 4: return 0;
		case 5: return 0;
		default: return -1;
	}
}

/**
 * postprocess runs after the rule, so a false askUser set through the four-argument applyRule
 * lasts for one application only.
 */
public JerboaRuleResult applyRule(JerboaGMap gmap,JerboaInputHooks _hooks) throws JerboaException {
JerboaRuleResult res = super.applyRule(gmap, _hooks);
	postprocess(gmap,res);
	return res;
}

//////////////////////////////////////////////////////////////////////////////
//APPLY RULE ExtrudeFace
public JerboaRuleResult applyRule(JerboaGMap gmap, JerboaDart n0, Vectors myVector, boolean askUser)  throws JerboaException {
	// The dart n0 is the only hook; myVector and askUser are stored first so that midprocess and
	// the point expression see them.
	JerboaInputHooksGeneric ____jme_hooks = new JerboaInputHooksGeneric();
	____jme_hooks.addCol(n0);
	setMyVector(myVector);
	setAskUser(askUser);
	return applyRule(gmap, ____jme_hooks);
}

private class ExtrudeFaceExprRn2color implements JerboaRuleExpression  {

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


/**
 * Gives each top dart a point built from its matching base dart's point and myVector; that dart is
 * read through n0() once the row is stored.
 */
private class ExtrudeFaceExprRn5point implements JerboaRuleExpression  {

@Override
public Object compute(JerboaGMap gmap,JerboaRuleOperation rule,JerboaRowPattern leftPattern,JerboaRuleNode rulenode) throws JerboaException {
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


private class ExtrudeFaceExprRn5color implements JerboaRuleExpression  {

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
	// Without the dialog, the vector from the setter or the four-argument applyRule is used;
	// returning true always lets the rule continue.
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
/**
 * Node 0 of the stored row is the hook dart that the current expression is computing for.
 */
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
