package seldavel.modeler.Lesson3;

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

/**
 * 
 * Applique la couleur <i>Bleu</i> et descent de 1 le sommet
 * 
 */
public class MakeBlueMoveDown extends JerboaRuleGenerated {

	/**
	 * Shared by both expressions; each compute sets it before calling n0(), so their evaluation
	 * order does not matter.
	 */
	private transient JerboaRowPattern curleftPattern;
	
	public MakeBlueMoveDown(Modeler modeler) throws JerboaException {
		super(modeler,"MakeBlueMoveDown","Lesson3");
		// Empty orbit: only the hook dart is matched, so one dart is moved and recoloured per
		// application.
		JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(), 3);
		left.add(ln0);		
		hooks.add(ln0);
		
		// Two expressions on the same node, one per embedding (point and colour); each must have a
		// distinct embedding ID.
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(), 3, new JerboaRuleExpression[]{new MakeBlueMoveDownExprRn0point(), new MakeBlueMoveDownExprRn0color()});
		right.add(rn0);
		

        // Must run after all nodes are added to left and right.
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
		// Single node kept at index 0; other indices return -1.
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
		// Exactly one dart, matching the single hook node.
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
	private class MakeBlueMoveDownExprRn0point implements JerboaRuleExpression {
		
		/**
		 * { @inheritDoc }
		 */
		@Override
		public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
			// Must be set before n0(), otherwise n0() reads the pattern from a previous
			// application or throws on null.
			curleftPattern = leftPattern;
			// Copied first so the dart's existing point embedding is never altered in place.
			Points temp = new Points((Points)n0().ebd(((Modeler)modeler).getPoint().getID()));
			// Y decreases by one; for example (2, 5, 0) becomes (2, 4, 0). X and Z are kept.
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
	 * Expression une fonction lambda qui va calculer la nouvelle valeur du plongement
	 * associé au noeud et à l'orbite désiré. Ici c'est le plongement <i>couleur</i> associé 
	 * au noeud <i>0</i>.
	 *
	 */
	private class MakeBlueMoveDownExprRn0color implements JerboaRuleExpression {
		
		/**
		 * Calcul la valeur de l'expression en tenant compte de la ligne courante
		 * des éléments gauches matchés.
		 */
		@Override
		public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
			// Set for consistency with the point expression, although this value does not use it.
			curleftPattern = leftPattern;

			// Always blue, whatever the previous colour.
			Color res = Color.BLUE;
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


	/**
	 * Pour une meilleur lisibilité
	 * 
	 * @return le brin correspondant au noeud <i>n0</i> de la règle gauche.
	 */
	private JerboaDart n0(){
		return curleftPattern.getNode(0);
	}
	
}
