/*
 * Bevels the edges of the connected component that holds the hooked dart. The left node matches
 * the whole <0,1,2,3> orbit. Each matched dart stays as n0 and gains three created copies: n1, n2
 * and n3. n0 drops its alpha2 links and is chained to them in the order n0, alpha2, n1, alpha1,
 * n2, alpha2, n3, which puts new faces between the faces that met along each edge. Each compute
 * stores its row before n0() reads it. n0 gets a displaced point, and n1 and n3 get the colour
 * (0,200,0).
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

public class ChamferEdges extends JerboaRuleGenerated {
	/**
	 * Row being computed; set at the start of every compute so that n0() reads the matching dart.
	 */
	private transient JerboaRowPattern curleftPattern;
	
	public ChamferEdges(Modeler modeler) throws JerboaException {
		super(modeler, "ChamferEdges", "OtherRules");
		
		JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1,2,3), 3);
		left.add(ln0);
		hooks.add(ln0);
		
		// Orbit positions follow left alpha0 to alpha3. n0 drops alpha2. n1 keeps only alpha0 and
		// alpha3. n2 turns left alpha2 into alpha0. n3 keeps alpha1 and turns left alpha2 into
		// alpha0. Every node keeps alpha3.
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1,-1,3), 3, new ChamferEdgesExprRn0point());
		JerboaRuleNode rn1 = new JerboaRuleNode("n1", 1, JerboaOrbit.orbit(0,-1,-1,3), 3, new ChamferEdgesExprRn1color());
		JerboaRuleNode rn2 = new JerboaRuleNode("n2", 2, JerboaOrbit.orbit(-1,-1,0,3), 3);
		JerboaRuleNode rn3 = new JerboaRuleNode("n3", 3, JerboaOrbit.orbit(-1,1,0,3), 3, new ChamferEdgesExprRn3color());
		right.add(rn0);
		right.add(rn1);
		right.add(rn2);
		right.add(rn3);
		
		// These arcs supply every alpha the orbits leave at -1, so each created dart is fully
		// linked.
		rn0.setAlpha(2, rn1);
		rn1.setAlpha(1, rn2);
		rn2.setAlpha(2, rn3);

		
		computeEfficientTopoStructure();
		computeSpreadOperation();
	}
	
	/**
	 * Only right node 0 is carried over from left node 0; indices 1 to 3 and any other give -1,
	 * marking created nodes.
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
	 * All four right nodes hang off left node 0, so each matched dart yields one dart per node.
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
	
	private class ChamferEdgesExprRn0point implements JerboaRuleExpression {

			@Override
			public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, 
			JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
				// Same corner computation as the vertex chamfer, but the points come from the
				// <0,1,3> orbit, and 0.75 is again passed to distFromCorner. The result is n0's
				// new point. n2 has no expression.
				curleftPattern = leftPattern;
				Points res = new Points();
				res.distFromCorner(gmap.collect(n0(), JerboaOrbit.orbit(0,1,3), "point"),((Points)n0().ebd(((Modeler)modeler).getPoint().getID())),0.75);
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
	 * n1 and n3 share this exact colour.
	 */
	private class ChamferEdgesExprRn1color implements JerboaRuleExpression {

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
	private class ChamferEdgesExprRn3color implements JerboaRuleExpression {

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
	 * Reads left node 0's dart from the row stored by the last compute.
	 */
	private JerboaDart n0() {
	    return curleftPattern.getNode(0);
	}
}
