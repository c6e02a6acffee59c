package seldavel.modeler.Lesson4;

import java.awt.Color;

import seldavel.embeddings.Points;
import seldavel.modeler.Modeler;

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
 * 
 * Crée un nouveau brin isolé, bouclé sur lui-même pour les 4 alphas
 * 
 */
public class NewDart extends JerboaRuleGenerated {

	private transient JerboaRowPattern curleftPattern;
	
	public NewDart(Modeler modeler) throws JerboaException {
		super(modeler,"NewDart","Lesson4");
		
		// No left node, so each application creates one new dart with no input.
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(), 3, new JerboaRuleExpression[]{new NewDartExprRn0point(), new NewDartExprRn0color()});
		right.add(rn0);
		
		// Each alpha links the node to itself, so the new dart is isolated in all four dimensions
		// (0 to 3).
		rn0.setAlpha(0, rn0);
		rn0.setAlpha(1, rn0);
		rn0.setAlpha(2, rn0);
		rn0.setAlpha(3, rn0);
		
        // Must come after the alpha links, so they are taken into account.
        computeEfficientTopoStructure();
        
        computeSpreadOperation();
	}

    /**
     * No left nodes exist, so every index maps to -1.
     */
    @Override
	public int reverseAssoc(int i){
		switch(i){
		case 0: return -1;
		}
		return -1;
	}
	
	
	/** 
     * Permet de décoder le voisinage des noeuds droite.
     * 
     * @param i identifiant d'un voisin dans la règle gauche. Cet identifiant
     * doit correspondre à l'indice du noeud dans la régle droite.
     * 
     * @return l'indice du noeud de la règle droite correspondant au voisin.
     */
	@Override
	public int attachedNode(int i){
		// The created dart is attached to nothing in a left pattern.
		switch(i){
		case 0: return -1;
		}
		return -1;
	}
	
	/**
     * Application de la régle de manière immédiate, sans brin d'ancrage.
     *            
     * @return l'ensemble des brins à analyser pour l'application adjacente.
     * 
     * @throws JerboaException
     *             exception relevée par Jerboa si une erreur est rencontrée.
     */
	public JerboaRuleResult applyRule(JerboaGMap gmap )
			throws JerboaException {
		JerboaInputHooksGeneric inputHooks = new JerboaInputHooksGeneric();
		// Empty hooks, since the left pattern is empty; no anchor dart is needed.
		return applyRule(gmap, inputHooks);
	}
	
	
	/**
	 * Expression une fonction lambda qui va calculer la nouvelle valeur du plongement
	 * associé au noeud et à l'orbite désiré. Ici c'est le plongement <i>point</i> associé 
	 * au noeud <i>0</i>.
	 * 
	 *
	 */
	private class NewDartExprRn0point implements JerboaRuleExpression {
		
		/**
		 * { @inheritDoc }
		 */
		@Override
		public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
			// The left pattern has no nodes here, so n0() must never be called from this rule.
			curleftPattern = leftPattern;
			// Every new dart is placed at (1, 1, 1).
			Points res = new Points(1f, 1f, 1f);
			return res;
		}

		@Override
		public String getName() {			
			return "point";
		}

		@Override
		public int getEmbedding() {			
			return ((Modeler)modeler).getPoint().getID();
		}
		
	}
	/**
	 * Expression une fonction lambda qui va calculer la nouvelle valeur du plongement
	 * associé au noeud et à l'orbite désiré. Ici c'est le plongement <i>couleur</i> associé 
	 * au noeud <i>0</i>.
	 * 
	 *
	 */
	private class NewDartExprRn0color implements JerboaRuleExpression {
		
		/**
		 * Calcul la valeur de l'expression en tenant compte de la ligne courante
		 * des éléments gauches matchés.
		 */
		@Override
		public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
			curleftPattern = leftPattern;
			// Every new dart is red.
			Color res = Color.RED;
			return res;
		}

		@Override
		public String getName() {			
			return "color";
		}

		@Override
		public int getEmbedding() {			
			return ((Modeler)modeler).getColor().getID();
		}
		
	}
}
