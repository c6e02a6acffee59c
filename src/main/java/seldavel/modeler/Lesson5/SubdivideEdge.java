package seldavel.modeler.Lesson5;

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

/**
 * Rule that splits an edge in two with a new vertex at its middle.
 */
public class SubdivideEdge extends JerboaRuleGenerated {
	/**
	 * Set by the expression before it calls n0(); null until then.
	 */
	private transient JerboaRowPattern curleftPattern;
	
	public SubdivideEdge(Modeler modeler) throws JerboaException {
		super(modeler, "SubdivideEdge", "Lesson5");
		
		// The hook matches the whole edge, orbit <0,2,3>, on every face and volume around it.
		JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,2,3), 3);
		left.add(ln0);
		hooks.add(ln0);
		
		// alpha0 is cut in n0; each dart is linked to n1, the half edge reaching the new vertex.
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(-1,2,3), 3);
		// n1 carries the middle point; its alpha1 joins the two halves of the edge.
		JerboaRuleNode rn1 = new JerboaRuleNode("n1", 1, JerboaOrbit.orbit(1,2,3), 3, new SubdivideEdgeExprRn1point());
		right.add(rn0);
		right.add(rn1);
		
		// Each n0 dart's old alpha0 link is replaced by one to its own new n1 dart, so the two end
		// points end up on separate halves.
		rn0.setAlpha(0, rn1);

		
		computeEfficientTopoStructure();
		computeSpreadOperation();
	}
	
	/**
	 * Only n0 reuses the matched dart; n1 is created.
	 */
	public int reverseAssoc(int i) {
	    switch(i) {
		case 0:
			return 0;
		case 1:
			return -1;
		default:	
			return -1;

	    }
	}
	
	/**
	 * Both right nodes resolve to left node 0, the hook.
	 */
	public int attachedNode(int i) {
	    switch(i) {
		case 0:
			return 0;
			 case 1:
			return 0;
			default:	
			return -1;

	    }
	}
	
	/**
	 * Any dart of the edge works as the hook, since the left orbit covers the whole edge.
	 */
	public JerboaRuleResult applyRule(JerboaGMap gmap,JerboaDart n0) throws JerboaException {
		JerboaInputHooksGeneric ____jme_hooks = new JerboaInputHooksGeneric();	
			____jme_hooks.addCol(n0);	
		return applyRule(gmap,____jme_hooks);
	}
	
	private class SubdivideEdgeExprRn1point implements JerboaRuleExpression {

			@Override
			public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, 
			JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
				// This must come before the n0() call below.
				curleftPattern = leftPattern;
				// For end points (0,0,0) and (4,2,0), the new vertex is at (2,1,0).
				Points middle = new Points();
				// The average of the edge's two end points.
				middle.centerPoint(gmap.collect(n0(), JerboaOrbit.orbit(0), "point"));
				return middle;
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
