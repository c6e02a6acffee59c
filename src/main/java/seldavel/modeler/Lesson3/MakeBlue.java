package seldavel.modeler.Lesson3;

import java.awt.Color;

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
 * Applique la couleur <i>Bleu</i> 
 * 
 */
public class MakeBlue extends JerboaRuleGenerated {

	/**
	 * Set by every expression's compute before n0() reads it; transient, so it is not carried
	 * through serialization.
	 */
	private transient JerboaRowPattern curleftPattern;
	
	public MakeBlue(Modeler modeler) throws JerboaException {
		super(modeler,"MakeBlue","Lesson3");
		// Empty orbit, so the pattern matches exactly one dart; the rule recolours a single dart,
		// not a whole cell.
		JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(), 3);
		left.add(ln0);		
		hooks.add(ln0);
		
		// Same name and index 0 as the left node, so the dart is kept and only its colour
		// embedding is recomputed.
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(), 3, new JerboaRuleExpression[]{new MakeBlueExprRn0color()});
		right.add(rn0);
		

        // Both calls come after the left and right nodes are added; adding nodes later would not
        // be taken into account.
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
		// Only index 0 exists; any other index gets -1, meaning no matching node.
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
		// One column holding the single hook dart, matching the single hook node ln0.
		inputHooks.addCol(n0);
		return applyRule(gmap, inputHooks);
	}
	
	
	/**
	 * Expression une fonction lambda qui va calculer la nouvelle valeur du plongement
	 * associé au noeud et à l'orbite désiré. Ici c'est le plongement <i>couleur</i> associé 
	 * au noeud <i>0</i>.
	 *
	 */
	private class MakeBlueExprRn0color implements JerboaRuleExpression {
		
		/**
		 * Calcul la valeur de l'expression en tenant compte de la ligne courante
		 * des éléments gauches matchés.
		 */
		@Override
		public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
			// Stored even though the value is constant, so that n0() stays usable if the
			// expression later reads the matched dart.
			curleftPattern = leftPattern;

			// Constant result: every matched dart gets blue whatever its current colour.
			Color res = Color.BLUE;
			return res;
		}

		@Override
		public String getName() {			
			return "color";
		}

		@Override
		public int getEmbedding() {			
			// Ties the expression to the modeler's colour embedding; this cast fails if the rule
			// is built with another modeler type.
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
