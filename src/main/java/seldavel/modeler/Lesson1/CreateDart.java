/*
 * Rule that adds a single new dart to the map with no matched input, giving it a point and a fixed
 * green colour. A caller either passes a point and askUser through the three-argument applyRule or
 * relies on the current fields. When askUser is true, midprocess replaces myPoint with coordinates
 * from Points.askForCoords. After each application, postprocess sets askUser back to true, so the
 * prompt returns on the next call unless the caller again passes false.
 */
package seldavel.modeler.Lesson1;

import java.awt.Color;
import java.util.List;

import seldavel.embeddings.Points;
import seldavel.modeler.Modeler;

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

// Automatically generated node rule
public class CreateDart extends JerboaRuleGenerated {
private transient JerboaRowPattern curleftPattern;
/**
 * Point the new dart is built from; midprocess overwrites it when askUser is true.
 */
protected  Points myPoint;
protected  boolean askUser;
public CreateDart(Modeler modeler) throws JerboaException  {
	super(modeler, "CreateDart",  "Lesson1");
	// There is only a right-hand node and no left node, so the rule creates a dart rather than
	// rewriting one; the two expressions compute its point and colour.
	JerboaRuleNode rn0 =  new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(), 3, 
		new JerboaRuleExpression[]{new CreateDartExprRn0point(), new CreateDartExprRn0color()});
	right.add(rn0); 
	// Linking the node to itself on alpha 0 to 3 leaves the new dart free in every dimension.
	rn0.setAlpha(0, rn0);
	rn0.setAlpha(1, rn0);
	rn0.setAlpha(2, rn0);
	rn0.setAlpha(3, rn0);
	computeEfficientTopoStructure();
	computeSpreadOperation();
	askUser = true;
 }

/**
 * With no left-hand node, no created node maps back to a matched one, so every index gives -1.
 */
public int reverseAssoc(int i) {
	switch(i) { 
		case 0: return -1;
		default : break;
	}
	return -1; 
}
public int attachedNode(int i) {
	switch(i) { 
		case 0: return -1;
		default : break;
	}
	return -1; 
}
@Override
public JerboaRuleResult applyRule(JerboaGMap gmap, JerboaInputHooks _hooks) throws JerboaException {
	// Runs the rule in the parent class, then postprocess, which restores askUser.
	JerboaRuleResult res = super.applyRule(gmap,_hooks);
	postprocess(gmap,res);
	return res;
}
public JerboaRuleResult applyRule(JerboaGMap gmap , Points myPoint,  boolean askUser ) throws JerboaException {
	JerboaInputHooksGeneric ____jme_hooks = new JerboaInputHooksGeneric();
	// The fields are set before the run, because midprocess and the point expression read them
	// rather than arguments.
	setMyPoint(myPoint);
	setAskUser(askUser);
	return applyRule(gmap, ____jme_hooks);
}

private class CreateDartExprRn0point implements JerboaRuleExpression {
	@Override
	public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
		curleftPattern = leftPattern; 
		// Builds the point embedding from myPoint as it stands when the expression is computed.
		Points res = new Points(myPoint);  
		return res; 
	}
	public String getName() {  return "point";}
	public int getEmbedding() { return ((Modeler)modeler).getPoint().getID(); }
}
private class CreateDartExprRn0color implements JerboaRuleExpression {
	@Override
	public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
		curleftPattern = leftPattern; 
		// Constant colour RGB (0, 200, 0): green with no red or blue component.
		Color res = new Color(0	,200	,0	);  
		return res; 
	}
	public String getName() {  return "color";}
	public int getEmbedding() { return ((Modeler)modeler).getColor().getID(); }
}
@Override 
public boolean hasMidprocess() { return true; }
@Override 
public boolean midprocess(JerboaGMap gmap,List<JerboaRowPattern> leftPattern)
	throws JerboaException {
	// Prompts only when askUser is set; returning true lets the rule go on.
	if(askUser){
	myPoint = Points.askForCoords();
	}
	return true;  
} 
@Override 
public boolean hasPostprocess() { return true; }
@Override 
public void postprocess(JerboaGMap gmap, JerboaRuleResult res)	
	throws JerboaException {
	// Resets the flag so that a later call that does not set it prompts again.
	askUser = true;
} 

public Points getMyPoint() {
	return myPoint;
}


public void setMyPoint(Points _myPoint) {
	this.myPoint = _myPoint;
}

public boolean getAskUser() {
	return askUser;
}


public void setAskUser(boolean _askUser) {
	this.askUser = _askUser;
}
}
