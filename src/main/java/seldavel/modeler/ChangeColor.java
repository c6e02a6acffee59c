/*
 * Rule that gives the hooked dart's whole connected component, orbit <0,1,2,3>, a new random
 * color, without changing topology. The left and right sides each hold one node n0 with the same
 * orbit, so reverseAssoc and attachedNode both map 0 to 0. applyRule(gmap, dart) wraps the single
 * dart as the only hook. While the color expression runs, it records the matched left pattern in
 * curleftPattern, which n0() reads.
 */
package seldavel.modeler;

import java.awt.Color;
import java.util.Random;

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

public class ChangeColor extends JerboaRuleGenerated {
	private transient JerboaRowPattern curleftPattern;

	public ChangeColor(seldavel.modeler.Modeler modeler) throws JerboaException {
		super(modeler, "ChangeColor", "");
		// The orbit <0,1,2,3> spans all four links, so the match covers every dart reachable from
		// the hook.
		JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1,2,3) , 3);
		left.add(ln0);
		
		hooks.add(ln0);
		
		// The right node keeps the same orbit and only attaches an expression for the color
		// embedding.
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1,2,3) , 3, 
				new JerboaRuleExpression[] { 
					
					new ChangeColorExprRn0color()
				});
		right.add(rn0);
		
		
		
		
		
		// These precomputations run after the left, right and hook nodes have been registered, so
		// they see the complete rule.
		computeEfficientTopoStructure();
		computeSpreadOperation();
	}
	
	@Override
	public int reverseAssoc(int i) {
		switch(i) {
				case 0: return 0;
		}
		// Any index other than 0 has no matching node.
		return -1;
	}
	
	@Override
	public int attachedNode(int i) {
		switch(i) {
				case 0: return 0;
		}
		return -1;
	}
	
	public JerboaRuleResult applyRule(JerboaGMap gmap ,JerboaDart n0) throws JerboaException {
		JerboaInputHooksGeneric ____jme_hooks = new JerboaInputHooksGeneric();
		____jme_hooks.addCol(n0);
		return applyRule(gmap ,____jme_hooks);
	}
	private class ChangeColorExprRn0color implements JerboaRuleExpression {

		@Override
		public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, 
				JerboaRowPattern leftPattern ,JerboaRuleNode rulenode) throws JerboaException {
			curleftPattern=leftPattern;
			// A fresh, unseeded Random is created on each call. nextFloat lies in [0, 1), which is
			// the range the Color(float, float, float) constructor requires.
			Random rand = new Random();
			float r = rand.nextFloat();
			float g = rand.nextFloat();
			float b = rand.nextFloat();
			Color randomColor = new Color(r, g, b);
			return randomColor;
		}

		@Override
		public String getName() {
			return "color";
		}

		@Override
		public int getEmbedding() {
			// The target embedding is the modeler's color embedding, the same one Bridge reads and
			// serializes.
			return ((Modeler)ChangeColor.this.modeler).getColor().getID();
		}

	}
	
	private JerboaDart n0() {
		return curleftPattern.getNode(0);
	}
	
}
