package seldavel.modeler;

import seldavel.Vectors;
import seldavel.embeddings.Points;
import seldavel.modeler.Lesson1.CreateDart;
import seldavel.modeler.Lesson5.ChamferEdges;
import seldavel.modeler.Lesson6.ExtrudeDart;
import seldavel.modeler.Lesson6.ExtrudeEdge;
import seldavel.modeler.Lesson6.ExtrudeFace;

import up.jerboa.core.JerboaGMap;
import up.jerboa.core.JerboaInputHooks;
import up.jerboa.core.JerboaRuleResult;
import up.jerboa.core.JerboaRuleScript;
import up.jerboa.core.rule.JerboaInputHooksGeneric;
import up.jerboa.core.rule.JerboaRowPattern;
import up.jerboa.exception.JerboaException;

/**
 * Script rule that builds a 5-unit box from one dart, chamfers its edges and recolours it; the
 * hooks passed to apply are ignored.
 */
public class d_IcositeHexagon extends JerboaRuleScript {


	private transient JerboaRowPattern curleftPattern;
	
	public d_IcositeHexagon(Modeler modeler) throws JerboaException {
		  super(modeler, "d_IcositeHexagon", "");
	  }
	
	  @Override
	  public int reverseAssoc(int i) {
	    return -1;
	  }

	  @Override
	  public int attachedNode(int i) {
	    return -1;
	  }

	  @Override
	  public JerboaRuleResult applyRule(JerboaGMap gmap) throws JerboaException {
	    JerboaInputHooksGeneric hooks = new JerboaInputHooksGeneric();
	    return applyRule(gmap, hooks);
	  }

	  @Override
	  public JerboaRuleResult apply(JerboaGMap gmap, JerboaInputHooks hooks) throws JerboaException {
		//*CreateDart
		  JerboaInputHooksGeneric rhooks0 = new JerboaInputHooksGeneric();
		  
	      ((CreateDart) modeler.getRule("CreateDart")).setMyPoint(new Points(0,0,0));
	      ((CreateDart) modeler.getRule("CreateDart")).setAskUser(false);
	      JerboaRuleResult res0 = ((CreateDart) modeler.getRule("CreateDart")).applyRule(gmap, rhooks0);
		  //*ExtrudeDart
		  JerboaInputHooksGeneric rhooks1 = new JerboaInputHooksGeneric();
		  // Every step takes the first dart from CreateDart, so that result must hold at least one
		  // row with one node, or get(0) fails.
		  rhooks1.addCol(res0.get(0).get(0));
	      
	      ((ExtrudeDart) modeler.getRule("ExtrudeDart")).setMyVector(new Vectors(5,0,0));
	      ((ExtrudeDart) modeler.getRule("ExtrudeDart")).setAskUser(false);
	      ((ExtrudeDart) modeler.getRule("ExtrudeDart")).applyRule(gmap, (JerboaInputHooksGeneric) rhooks1);
	      //*ExtrudeEdge
		  JerboaInputHooksGeneric rhooks2 = new JerboaInputHooksGeneric();
		  rhooks2.addCol(res0.get(0).get(0));
	      
	      ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).setMyVector(new Vectors(0,0,5));
	      ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).setAskUser(false);
	      ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).applyRule(gmap, (JerboaInputHooksGeneric) rhooks2);

	      //*ExtrudeFace
	      JerboaInputHooksGeneric rhooks3 = new JerboaInputHooksGeneric();
	      rhooks3.addCol(res0.get(0).get(0));
	      
	      ((ExtrudeFace) modeler.getRule("ExtrudeFace")).setMyVector(new Vectors(0,5,0));
	      ((ExtrudeFace) modeler.getRule("ExtrudeFace")).setAskUser(false);
	      ((ExtrudeFace) modeler.getRule("ExtrudeFace")).applyRule(gmap, (JerboaInputHooksGeneric) rhooks3);
	      

	      //*ChamferEdges
	      JerboaInputHooksGeneric rhooks4 = new JerboaInputHooksGeneric();
	      // ChamferEdges is given the starting dart, so it acts on the box grown from it by the
	      // three extrusions.
	      rhooks4.addCol(res0.get(0).get(0));
	      
	      ((ChamferEdges) modeler.getRule("ChamferEdges")).applyRule(gmap, (JerboaInputHooksGeneric) rhooks4);
	    //*Change Color
	      JerboaInputHooksGeneric rhooks5 = new JerboaInputHooksGeneric();
	      // Colouring comes last so it also covers the faces added by the chamfer.
	      rhooks5.addCol(res0.get(0).get(0));
	      
	      ((ChangeColor) modeler.getRule("ChangeColor")).applyRule(gmap, (JerboaInputHooksGeneric) rhooks5);



	    // Returns null, so nothing from the built shape is handed back to the caller.
	    return null;
	  }

	
	
}
