/*
 * Turns the hooked dart's face (orbit <0,1>) into a cone. Each matched dart stays as n0, n1 and n2
 * form the side faces with n2 at the apex, and n3 is a copy of the face sewn to n0 by alpha2. Only
 * n2 gets a point and only n3 gets a colour. Both expressions store the row before n0() reads it.
 */
package seldavel.modeler.OtherRules;

import java.awt.Color;

import seldavel.Vectors;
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

public class FaceToCone extends JerboaRuleGenerated {
	private transient JerboaRowPattern curleftPattern;
	
	public FaceToCone(Modeler modeler) throws JerboaException {
		super(modeler, "FaceToCone", "OtherRules");
		
		JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1), 3);
		left.add(ln0);
		hooks.add(ln0);
		// The alpha3 self-loop requires every matched dart to be alpha3-free, so the face must not
		// be shared between two volumes.
		ln0.setAlpha(3, ln0);
		
		// Positions follow left alpha0 and alpha1. n0 keeps alpha0 and drops alpha1. n1 turns left
		// alpha1 into alpha2. n2 turns left alpha0 into alpha1 and left alpha1 into alpha2. n3
		// keeps both.
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,-1), 3);
		JerboaRuleNode rn1 = new JerboaRuleNode("n1", 1, JerboaOrbit.orbit(-1,2), 3);
		JerboaRuleNode rn2 = new JerboaRuleNode("n2", 2, JerboaOrbit.orbit(1,2), 3, new FaceToConeExprRn2point());
		JerboaRuleNode rn3 = new JerboaRuleNode("n3", 3, JerboaOrbit.orbit(0,1), 3, new FaceToConeExprRn3color());
		right.add(rn0);
		right.add(rn1);
		right.add(rn2);
		right.add(rn3);
		
		// The explicit arcs give n0 alpha1 to n1, n1 alpha0 to n2, and n0 alpha2 to n3. The alpha3
		// self-loops leave every dart alpha3-free.
		rn0.setAlpha(1, rn1);
		rn1.setAlpha(0, rn2);
		rn0.setAlpha(2, rn3);
		rn0.setAlpha(3, rn0);
		rn1.setAlpha(3, rn1);
		rn2.setAlpha(3, rn2);
		rn3.setAlpha(3, rn3);

		
		computeEfficientTopoStructure();
		computeSpreadOperation();
	}
	
	/**
	 * Only n0 corresponds to a left node; n1 to n3 are created, so they give -1.
	 */
	public int reverseAssoc(int i) {
	    switch(i) {
		case 0:
			return 0;
		case 1:
			return -1;
		case 2:
			return -1;
		case 3:
			return -1;
		default:	
			return -1;

	    }
	}
	
	/**
	 * All four right nodes are attached to left node 0, so each face dart produces one dart per
	 * node.
	 */
	public int attachedNode(int i) {
	    switch(i) {
		case 0:
			return 0;
			 case 1:
			return 0;
			 case 2:
			return 0;
			 case 3:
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
	
	private class FaceToConeExprRn2point implements JerboaRuleExpression {

			@Override
			public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, 
			JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
				curleftPattern = leftPattern;
				Points center = new Points();
				// The apex is built from the centre of the face's collected points and the vector
				// (0,5,0).
				center.centerPoint(gmap.collect(n0(), JerboaOrbit.orbit(0,1), "point"));
				Points res = new Points(center, new Vectors(0f,5f,0f));
				return res;
			}

			@Override
			public String getName(){
				return "point";
			}

			@Override
			public int getEmbedding(){
				return ((Modeler)modeler).getPoint().getID();
			}
	}
	/**
	 * Colour given to the n3 face copy.
	 */
	private class FaceToConeExprRn3color implements JerboaRuleExpression {

			@Override
			public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, 
			JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
				curleftPattern = leftPattern;
				return new Color(0,200,0);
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
	
	
	/**
	 * Returns left node 0's dart from the stored row; the row must already be set by a compute.
	 */
	private JerboaDart n0() {
	    return curleftPattern.getNode(0);
	}
}
