package seldavel.modeler.Lesson4;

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
 * Duplique la composante connexe et monte le doublon en Y de 20.
 * 
 */
public class Duplicate extends JerboaRuleGenerated {

	private transient JerboaRowPattern curleftPattern;
	
	public Duplicate(Modeler modeler) throws JerboaException {
		super(modeler,"Duplicate","Lesson4");
		// Orbit <0,1,2,3> covers every link, so the hook matches the whole connected component of
		// the dart.
		JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1,2,3), 3);
		left.add(ln0);		
		hooks.add(ln0);
		
		// Kept unchanged: same name and index as the left node, with no expression.
		JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0,1,2,3), 3);
		// A new node with no left counterpart, so each matched dart gets a new copy with the same
		// orbit links; the copy's colour and point come from the expressions below.
		JerboaRuleNode rn1 = new JerboaRuleNode("n1", 1, JerboaOrbit.orbit(0,1,2,3), 3, new JerboaRuleExpression[]{new DuplicateExprRn1color(), new DuplicateExprRn1point()});
		right.add(rn0);
		right.add(rn1);
		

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
		switch(i){
		case 0: return 0;
		// The copy n1 has no left node, hence -1.
		case 1: return -1;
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
		// n1 is created and not attached to any left node.
		case 1: return -1;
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
		// One dart of the component is enough; the orbit match pulls in the rest.
		inputHooks.addCol(n0);
		return applyRule(gmap, inputHooks);
	}
	
	
	/**
	 * Expression une fonction lambda qui va calculer la nouvelle valeur du plongement
	 * associé au noeud et à l'orbite désiré. Ici c'est le plongement <i>couleur</i> associé 
	 * au noeud <i>1</i>.
	 * 
	 *
	 */
	private class DuplicateExprRn1color implements JerboaRuleExpression {
		
		/**
		 * { @inheritDoc }
		 */
		@Override
		public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
			// Read by n0() to reach the source dart of the copy.
			curleftPattern = leftPattern;
			// Colour of the source dart is reused unchanged, so the copy keeps the original's
			// colours.
			return n0().ebd(((Modeler)modeler).getColor().getID());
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
	private class DuplicateExprRn1point implements JerboaRuleExpression {

		/**
		 * { @inheritDoc }
		 */
		@Override
		public Object compute(JerboaGMap gmap, JerboaRuleOperation rule, JerboaRowPattern leftPattern, JerboaRuleNode rulenode) throws JerboaException {
			curleftPattern = leftPattern;
			// Copied so the original's point is not shifted along with the duplicate.
			Points temp = new Points((Points)n0().ebd(((Modeler)modeler).getPoint().getID()));
			float x = temp.getX();
			float y = temp.getY();
			float z = temp.getZ();
			// Moves the duplicate up by 20 on Y; (1, 2, 3) becomes (1, 22, 3).
			y = y + 20;
			return new Points(x,y,z);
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
