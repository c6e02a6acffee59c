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
 * Rule that splits a face into one triangle per edge around a new vertex at the face centre.
 */
public class TriangulateFace extends JerboaRuleGenerated {
	/**
	 * Set by the expression before it calls n0(); null until then.
	 */
	private transient JerboaRowPattern curleftPattern;
	
	public TriangulateFace(Modeler modeler) throws JerboaException {
		super(modeler, "TriangulateFace", "Lesson5");
		
		JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1), 3);
		left.add(ln0);
		hooks.add(ln0);
		// The alpha3 loop on n0 requires the face to be free along alpha3.
		ln0.setAlpha(3, ln0);
		
		// alpha1 is cut in n0 so each dart can attach to n1, the new edge toward the centre.
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,-1), 3);
		// n1 drops alpha0, which goes to n2. Its alpha2 takes the place of n0's alpha1, so the two
		// darts on each inner edge join the triangles on either side.
		JerboaRuleNode rn1 = new JerboaRuleNode("n1", 1, JerboaOrbit.orbit(-1,2), 3);
		// n2 carries the centre point, one embedding per <1,2> orbit, shared by all triangles.
		JerboaRuleNode rn2 = new JerboaRuleNode("n2", 2, JerboaOrbit.orbit(1,2), 3, new TriangulateFaceExprRn2point());
		right.add(rn0);
		right.add(rn1);
		right.add(rn2);
		
		// Replaces each n0 dart's alpha1 with a link to its n1 dart, which turns the face's
		// corners into triangle corners.
		rn0.setAlpha(1, rn1);
		// alpha0 from n1 to n2 makes each new edge end at the centre.
		rn1.setAlpha(0, rn2);
		// The new nodes keep alpha3 as a loop, like the face they split.
		rn0.setAlpha(3, rn0);
		rn1.setAlpha(3, rn1);
		rn2.setAlpha(3, rn2);

		
		computeEfficientTopoStructure();
		computeSpreadOperation();
	}
	
	/**
	 * Only n0 reuses the matched dart; n1 and n2 are created.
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
	 * All three right nodes resolve to left node 0, the hook.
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
	 * Any dart of the face can be the hook, since the left orbit covers all of it.
	 */
	public JerboaRuleResult applyRule(JerboaGMap gmap,JerboaDart n0) throws JerboaException {
		JerboaInputHooksGeneric ____jme_hooks = new JerboaInputHooksGeneric();	
			____jme_hooks.addCol(n0);	
		return applyRule(gmap,____jme_hooks);
	}
	
	private class TriangulateFaceExprRn2point implements JerboaRuleExpression {

			@Override
			public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, 
			JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
				// This must come before the n0() call below.
				curleftPattern = leftPattern;
				// A square with corners (0,0,0), (2,0,0), (2,2,0) and (0,2,0) gets its centre at
				// (1,1,0).
				Points center = new Points();
				// The centre is the average of the face's points.
				center.centerPoint(gmap.collect(n0(), JerboaOrbit.orbit(0,1), "point"));
				return center;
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
