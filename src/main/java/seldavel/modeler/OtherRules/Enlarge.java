/*
 * Moves every vertex of the hooked dart's <0,1,2> orbit (its volume) away from that volume's
 * barycenter, doubling each offset, without changing topology. The single right node keeps the
 * left orbit and carries the only expression. That expression records the row, then reads the
 * current dart through n0().
 */
package seldavel.modeler.OtherRules;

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

public class Enlarge extends JerboaRuleGenerated {
	private transient JerboaRowPattern curleftPattern;
	
	public Enlarge(Modeler modeler) throws JerboaException {
		super(modeler, "Enlarge", "OtherRules");
		
		// Leaving alpha3 out of the orbit keeps the match inside one volume.
		JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1,2), 3);
		left.add(ln0);
		hooks.add(ln0);
		
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1,2), 3, new EnlargeExprRn0point());
		right.add(rn0);
		

		
		computeEfficientTopoStructure();
		computeSpreadOperation();
	}
	
	/**
	 * The kept node maps to left node 0; anything else gives -1.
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
	 * The only right node is attached to left node 0.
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
	
	private class EnlargeExprRn0point implements JerboaRuleExpression {

			@Override
			public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, 
			JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
				curleftPattern = leftPattern;
				Points barycenter= new Points();
				// The barycenter comes from the points collected over the same <0,1,2> orbit that
				// the rule matches.
				barycenter.centerPoint(gmap.collect(n0(), JerboaOrbit.orbit(0,1,2), "point"));
				// Offset d = p - b. The result is p + d = 2p - b. For example, p = (2,0,0) and b =
				// (1,0,0) give d = (1,0,0) and a new point (3,0,0). A point lying on b stays where
				// it is.
				float x = ((Points)n0().ebd(((Modeler)modeler).getPoint().getID())).getX() - barycenter.getX();
				float y = ((Points)n0().ebd(((Modeler)modeler).getPoint().getID())).getY() - barycenter.getY();
				float z = ((Points)n0().ebd(((Modeler)modeler).getPoint().getID())).getZ() - barycenter.getZ();
				return new Points(x+((Points)n0().ebd(((Modeler)modeler).getPoint().getID())).getX(),y+((Points)n0().ebd(((Modeler)modeler).getPoint().getID())).getY(),z+((Points)n0().ebd(((Modeler)modeler).getPoint().getID())).getZ());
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
	
	
	private JerboaDart n0() {
	    return curleftPattern.getNode(0);
	}
}
