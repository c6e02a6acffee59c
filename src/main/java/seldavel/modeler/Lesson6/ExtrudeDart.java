/*
 * Grows an isolated dart into an edge. The rule matches one dart that is free on every alpha,
 * keeps it and recolors it, and links a new dart to it by alpha0. The new dart's point comes from
 * the hook's point and a vector. midprocess asks the user for that vector unless askUser is false,
 * and postprocess sets askUser back to true after each application.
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

public class ExtrudeDart extends JerboaRuleGenerated   {
/**
 * Row matched by the hook. Each expression's compute stores it before calling n0(), which reads
 * node 0 from it.
 */
private transient JerboaRowPattern curleftPattern ;
// no arg, variable used in rule or in hooks
protected Vectors myVector;
protected boolean askUser;

/**
 * Default constructor of the rule 'ExtrudeDart'
 */
public ExtrudeDart(Modeler modeler) throws JerboaException {
	super(modeler, "ExtrudeDart", "Lesson6");

// Empty orbit, so the hook is one dart; the self-loops on alpha0 to alpha3 require it to be free
// on all four.
JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(new int[]{}), 3);
left.add(ln0);
hooks.add(ln0);
ln0.setAlpha(0, ln0); 
ln0.setAlpha(1, ln0); 
ln0.setAlpha(2, ln0); 
ln0.setAlpha(3, ln0); 

// n0 keeps the hook dart; n1 is created, joined to n0 by alpha0 and left free on alpha1 to alpha3.
JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(new int[]{}), 3, new JerboaRuleExpression[]{new ExtrudeDartExprRn0color()});
JerboaRuleNode rn1 = new JerboaRuleNode("n1", 1, JerboaOrbit.orbit(new int[]{}), 3, new JerboaRuleExpression[]{new ExtrudeDartExprRn1point()});
right.add(rn0);
right.add(rn1);
rn0.setAlpha(0, rn1); 
rn0.setAlpha(1, rn0); 
rn0.setAlpha(2, rn0); 
rn0.setAlpha(3, rn0); 
rn1.setAlpha(1, rn1); 
rn1.setAlpha(2, rn1); 
rn1.setAlpha(3, rn1); 


	computeEfficientTopoStructure();
	computeSpreadOperation();
	askUser = true;
}

/**
 * n0 preserves left node 0; the created n1 has no left counterpart, hence -1.
 */
@Override
public int reverseAssoc(int i) {
	switch(i) {
		case 0: return 0;
		case 1: return -1;
		default: return -1;
	}
}

/**
 * Both right nodes are built from the hook's orbit, so each maps to left node 0.
 */
@Override
public int attachedNode(int i) {
	switch(i) {
		case 0: return 0;
		case 1: return 0;
		default: return -1;
	}
}

/**
 * postprocess runs once the rule returns, so askUser is true again even when a caller had set it
 * false.
 */
public JerboaRuleResult applyRule(JerboaGMap gmap,JerboaInputHooks _hooks) throws JerboaException {
JerboaRuleResult res = super.applyRule(gmap, _hooks);
	postprocess(gmap,res);
	return res;
}

//////////////////////////////////////////////////////////////////////////////
//APPLY RULE ExtrudeDart
public JerboaRuleResult applyRule(JerboaGMap gmap, JerboaDart n0, Vectors myVector, boolean askUser)  throws JerboaException {
	// Passing askUser false makes midprocess keep the given vector instead of opening a dialog;
	// the flag is true again once the rule has run.
	JerboaInputHooksGeneric ____jme_hooks = new JerboaInputHooksGeneric();
	____jme_hooks.addCol(n0);
	setMyVector(myVector);
	setAskUser(askUser);
	return applyRule(gmap, ____jme_hooks);
}

private class ExtrudeDartExprRn0color implements JerboaRuleExpression  {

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
 * The new point is built by the Points constructor from the hook's point and myVector, so myVector
 * must already be set by the setter or by midprocess.
 */
private class ExtrudeDartExprRn1point implements JerboaRuleExpression  {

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
	// Returning true lets the application go on in both cases.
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
