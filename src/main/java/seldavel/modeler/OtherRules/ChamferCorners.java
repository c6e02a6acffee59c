/*
 * Truncates every vertex of the connected component that holds the hooked dart. The left node
 * matches the whole <0,1,2,3> orbit. On the right, each matched dart stays as n0 and gets two
 * created copies, n1 and n2. n0 loses its alpha1 links and is sewn to n1 by alpha1, and n1 is sewn
 * to n2 by alpha2, so new faces form around each former vertex. Each compute first stores the
 * current row in curleftPattern, which n0() then reads. n0 gets a moved point, n1 gets green and
 * n2 gets white.
 */
package seldavel.modeler.OtherRules;

import java.awt.Color;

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

public class ChamferCorners extends JerboaRuleGenerated {
	/**
	 * Left-match row being computed; every compute sets it before calling n0(), so n0() answers
	 * for that row.
	 */
	private transient JerboaRowPattern curleftPattern;
	
	public ChamferCorners(Modeler modeler) throws JerboaException {
		super(modeler, "ChamferCorners", "OtherRules");
		
		// The <0,1,2,3> orbit spans the hooked dart's whole connected component, so one
		// application rewrites all of it.
		JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1,2,3), 3);
		left.add(ln0);
		hooks.add(ln0);
		
		// Each right orbit lists, for each left alpha i in turn, the alpha the copies use instead,
		// and -1 drops the link. n0 keeps alpha0, 2 and 3. n1 turns left alpha1 into its alpha0.
		// n2 turns left alpha1 into alpha0 and left alpha2 into alpha1. Both n1 and n2 keep
		// alpha3.
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,-1,2,3), 3, new ChamferCornersExprRn0point());
		JerboaRuleNode rn1 = new JerboaRuleNode("n1", 1, JerboaOrbit.orbit(-1,0,-1,3), 3, new ChamferCornersExprRn1color());
		JerboaRuleNode rn2 = new JerboaRuleNode("n2", 2, JerboaOrbit.orbit(-1,0,1,3), 3, new ChamferCornersExprRn2color());
		right.add(rn0);
		right.add(rn1);
		right.add(rn2);
		
		// These arcs fill the links the orbits leave open: n0's alpha1 goes to its n1 copy, and
		// n1's alpha2 goes to its n2 copy.
		rn0.setAlpha(1, rn1);
		rn1.setAlpha(2, rn2);

		
		computeEfficientTopoStructure();
		computeSpreadOperation();
	}
	
	/**
	 * Maps a right node to its left node: only n0 comes from the left, so every other index gives
	 * -1, which marks a created node.
	 */
	public int reverseAssoc(int i) {
	    switch(i) {
		case 0:
			return 0;
		case 1:
			return -1;
		case 2:
			return -1;
		default:	
			return -1;

	    }
	}
	
	/**
	 * Every right node, kept or created, is attached to left node 0, whose matched darts decide
	 * how many copies are made.
	 */
	public int attachedNode(int i) {
	    switch(i) {
		case 0:
			return 0;
			 case 1:
			return 0;
			 case 2:
			return 0;
			default:	
			return -1;

	    }
	}
	
	/**
	 * Wraps the single dart in a one-column hook set and delegates to the generic applyRule.
	 */
	public JerboaRuleResult applyRule(JerboaGMap gmap,JerboaDart n0) throws JerboaException {
		JerboaInputHooksGeneric ____jme_hooks = new JerboaInputHooksGeneric();	
			____jme_hooks.addCol(n0);	
		return applyRule(gmap,____jme_hooks);
	}
	
	/**
	 * Colour for the n2 darts.
	 */
	private class ChamferCornersExprRn2color implements JerboaRuleExpression {

			@Override
			public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, 
			JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
				curleftPattern = leftPattern;
				return Color.WHITE;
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
	private class ChamferCornersExprRn0point implements JerboaRuleExpression {

			@Override
			public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, 
			JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
				// Collects the points over the current dart's <0,2,3> orbit and passes them, with
				// that dart's own point and the factor 0.75, to distFromCorner. The result becomes
				// n0's new point. n1 and n2 have no point expression.
				curleftPattern = leftPattern;
				Points res = new Points();
				res.distFromCorner(gmap.collect(n0(), JerboaOrbit.orbit(0,2,3), "point"),((Points)n0().ebd(((Modeler)modeler).getPoint().getID())),0.75);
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
	 * Colour for the n1 darts.
	 */
	private class ChamferCornersExprRn1color implements JerboaRuleExpression {

			@Override
			public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, 
			JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
				curleftPattern = leftPattern;
				return Color.GREEN;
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
	 * Returns the dart matched to left node 0 in the stored row; curleftPattern must already be
	 * set by a compute.
	 */
	private JerboaDart n0() {
	    return curleftPattern.getNode(0);
	}
}
