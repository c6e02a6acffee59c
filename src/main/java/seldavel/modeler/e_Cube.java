/*
 * Runs the same opening steps as the square script plus a face extrusion. A dart created at
 * (0,0,0) is extruded by 5 along x, its edge by 5 along z, then its face by 5 along y. Every
 * extrusion takes the first dart of the CreateDart result as its input. Each rule object, fetched
 * from the modeler by name, has its vector and ask flag set right before applyRule.
 */
package seldavel.modeler;

import seldavel.Vectors;
import seldavel.embeddings.Points;
import seldavel.modeler.Lesson1.CreateDart;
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

public class e_Cube extends JerboaRuleScript {


	private transient JerboaRowPattern curleftPattern;
	
	public e_Cube(Modeler modeler) throws JerboaException {
		  super(modeler, "e_Cube", "");
	  }
	
	  /**
	   * Both lookups return -1 for any index, so the script exposes no node of its own.
	   */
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
		 
		JerboaInputHooksGeneric rhooks0 = new JerboaInputHooksGeneric();
		  
	      ((CreateDart) modeler.getRule("CreateDart")).setMyPoint(new Points(0,0,0));
	      ((CreateDart) modeler.getRule("CreateDart")).setAskUser(false);
	      // Only res0 is kept: all three extrusions start from this created dart.
	      JerboaRuleResult res0 = ((CreateDart) modeler.getRule("CreateDart")).applyRule(gmap, rhooks0);
		  
		  JerboaInputHooksGeneric rhooks1 = new JerboaInputHooksGeneric();
		  rhooks1.addCol(res0.get(0).get(0));
	      
	      ((ExtrudeDart) modeler.getRule("ExtrudeDart")).setMyVector(new Vectors(5,0,0));
	      ((ExtrudeDart) modeler.getRule("ExtrudeDart")).setAskUser(false);
	      ((ExtrudeDart) modeler.getRule("ExtrudeDart")).applyRule(gmap, rhooks1);
	      
		  JerboaInputHooksGeneric rhooks2 = new JerboaInputHooksGeneric();
		  rhooks2.addCol(res0.get(0).get(0));
	      
	      ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).setMyVector(new Vectors(0,0,5));
	      ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).setAskUser(false);
	      ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).applyRule(gmap, rhooks2);
	      
	      // The face step uses the original dart again, after the edge extrusion has built on it.
	      JerboaInputHooksGeneric rhooks3 = new JerboaInputHooksGeneric();
	      rhooks3.addCol(res0.get(0).get(0));
	      
	      ((ExtrudeFace) modeler.getRule("ExtrudeFace")).setMyVector(new Vectors(0,5,0));
	      ((ExtrudeFace) modeler.getRule("ExtrudeFace")).setAskUser(false);
	      ((ExtrudeFace) modeler.getRule("ExtrudeFace")).applyRule(gmap, rhooks3);

	    // Null is returned, so callers receive no result from this script.
	    return null;
	  }

	
	
}
