/*
 * Recolours the hooked dart's connected component without changing its topology. Left and right
 * each have a single node over <0,1,2,3>, and reverseAssoc maps one to the other, so every matched
 * dart is kept. The single colour expression records the row and builds a colour from three random
 * floats.
 */
package seldavel.modeler.OtherRules;

import java.awt.Color;
import java.util.Random;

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

/**
 * Rule that gives the face sides of the hooked component new random colours.
 */
public class ChangeColor extends JerboaRuleGenerated {
	private transient JerboaRowPattern curleftPattern;
	
	public ChangeColor(Modeler modeler) throws JerboaException {
		super(modeler, "ChangeColor", "OtherRules");
		
		JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1,2,3), 3);
		left.add(ln0);
		hooks.add(ln0);
		
		// The colour is computed for each face side of the component, so each gets its own random
		// colour.
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1,2,3), 3, new ChangeColorExprRn0color());
		right.add(rn0);
		

		
		computeEfficientTopoStructure();
		computeSpreadOperation();
	}
	
	/**
	 * The single right node corresponds to left node 0; any other index gives -1.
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
	 * The right node is attached to left node 0; other indices give -1.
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
	
	private class ChangeColorExprRn0color implements JerboaRuleExpression {

			@Override
			public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, 
			JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
				curleftPattern = leftPattern;
				// A fresh Random on every call makes each draw independent. nextFloat gives values
				// in [0,1), the range the float Color constructor accepts; for example, r = 0.5
				// yields a red channel of 128.
				Random rand = new Random();
				float r = rand.nextFloat();
				float g = rand.nextFloat();
				float b = rand.nextFloat();
				Color randomColor = new Color(r, g, b);
				return randomColor;
			}

			@Override
			public String getName(){
				return "color";
			}

			@Override
			public int getEmbedding(){
				return ((Modeler)modeler).getColor().getID();
			}
	}
	
	
	private JerboaDart n0() {
	    return curleftPattern.getNode(0);
	}
}
