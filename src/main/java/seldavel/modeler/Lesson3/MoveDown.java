package seldavel.modeler.Lesson3;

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
 * 
 * Descend de 1 le sommet
 * 
 */
public class MoveDown extends JerboaRuleGenerated {

	/**
	 * Set in compute before n0() reads it.
	 */
	private transient JerboaRowPattern curleftPattern;
	
	public MoveDown(Modeler modeler) throws JerboaException {
		super(modeler,"MoveDown","Lesson3");
		// Empty orbit: only the hook dart is matched and moved.
		JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(), 3);
		left.add(ln0);		
		hooks.add(ln0);
		
		// Only the point embedding is recomputed; colour and other embeddings stay unchanged.
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(), 3, new JerboaRuleExpression[]{new MoveDownExprRn0point()});
		right.add(rn0);
		

        // Must follow the node setup above.
        computeEfficientTopoStructure();
        
        computeSpreadOperation();
	}
	
	
	
    /** 
     * Permet de décoder les plongements supprimés dans la régle/
     * 
     * @param i identifiant d'un plongement supprimé dans la régle gauche. Cet identifiant
     * doit correspondre à l'indice du noeud dans la régle droite.
     * 
     * @return l'indice du noeud de la régle droite correspondant au plongement.
     */
	@Override
	public int reverseAssoc(int i){
		// The single node keeps index 0; any other index returns -1.
		switch(i){
		case 0: return 0;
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
		switch(i){
		case 0: return 0;
		}
		return -1;
	}
	
	/**
     * Application de la régle de manière immédiate.
     * 
     * @param n0
     *            brin correspond au point d'ancrage de la règle. Ce brin est un
     *            crochet vers le brin gauche de la régle.
     *            
     * @return l'ensemble des brins à analyser pour l'application adjacente.
     * 
     * @throws JerboaException
     *             exception relevée par Jerboa si une erreur est rencontrée.
     */
	public JerboaRuleResult applyRule(JerboaGMap gmap, JerboaDart n0)
			throws JerboaException {
		JerboaInputHooksGeneric inputHooks = new JerboaInputHooksGeneric();
		// One column, one dart, for the single hook node.
		inputHooks.addCol(n0);
		return applyRule(gmap, inputHooks);
	}
	
	
	/**
	 * Expression une fonction lambda qui va calculer la nouvelle valeur du plongement
	 * associé au noeud et à l'orbite désiré. Ici c'est le plongement <i>point</i> associé 
	 * au noeud <i>0</i>.
	 * 
	 *
	 */
	private class MoveDownExprRn0point implements JerboaRuleExpression {
		
		/**
		 * { @inheritDoc }
		 */
		@Override
		public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
			// Must be assigned before n0() is called on the next line.
			curleftPattern = leftPattern;
			// A copy, so the stored point object is not changed directly.
			Points temp = new Points((Points)n0().ebd(((Modeler)modeler).getPoint().getID()));
			// Moves down by one unit on Y; (0, 0, 3) becomes (0, -1, 3).
			return new Points(temp.getX(), temp.getY() - 1f, temp.getZ());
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
	 * Pour une meilleur lisibilité
	 * 
	 * @return le brin correspondant au noeud <i>n0</i> de la règle gauche.
	 */
	private JerboaDart n0(){
		return curleftPattern.getNode(0);
	}
	
}
