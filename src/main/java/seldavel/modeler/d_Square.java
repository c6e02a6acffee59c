/*
 * Builds from a dart created at (0,0,0): it is extruded by 5 along x, then as an edge by 5 along z
 * from the same dart. Each rule is fetched from the modeler by name and configured through setters
 * just before applyRule, so the set values must come before each call.
 */
package seldavel.modeler;

import seldavel.Vectors;
import seldavel.embeddings.Points;
import seldavel.modeler.Lesson1.CreateDart;
import seldavel.modeler.Lesson6.ExtrudeDart;
import seldavel.modeler.Lesson6.ExtrudeEdge;

import up.jerboa.core.JerboaGMap;
import up.jerboa.core.JerboaInputHooks;
import up.jerboa.core.JerboaRuleResult;
import up.jerboa.core.JerboaRuleScript;
import up.jerboa.core.rule.JerboaInputHooksGeneric;
import up.jerboa.core.rule.JerboaRowPattern;
import up.jerboa.exception.JerboaException;

public class d_Square extends JerboaRuleScript {


	private transient JerboaRowPattern curleftPattern;
	
	public d_Square(Modeler modeler) throws JerboaException {
		  super(modeler, "d_Square", "");
	  }
	
	  @Override
	  public int reverseAssoc(int i) {
	    return -1;
	  }

	  @Override
	  public int attachedNode(int i) {
	    return -1;
	  }

	  /**
	   * Starts the script with empty hooks; apply reads no input darts from them.
	   */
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
	      // res0 anchors both extrusions; the ExtrudeDart result is not kept, so the edge step
	      // starts again from the created dart.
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


	    // Returns null, so callers get no rule result.
	    return null;
	  }

	
	
}
