/*
 * Builds two boxes that both start at the origin, then partly separates them, by running other
 * modeler rules on the given map in a fixed order. Each box starts as a dart created at (0,0,0).
 * That dart is extruded by 5 along x, then by 5 along z, then its face along y: +5 for the second
 * box and -5 for the first. The two starting darts are 3-sewn together. A dart kept from the
 * second box's edge extrusion is then 3-unsewn and 2-unsewn. Rules are fetched from the modeler by
 * name and configured through setters just before each call.
 */
package seldavel.modeler;

import seldavel.Vectors;
import seldavel.embeddings.Points;
import seldavel.modeler.Lesson1.CreateDart;
import seldavel.modeler.Lesson1.Sew3;
import seldavel.modeler.Lesson1.Unsew2;
import seldavel.modeler.Lesson1.Unsew3;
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

public class b_AlmostTwoCubes extends JerboaRuleScript {


	private transient JerboaRowPattern curleftPattern;
	
	public b_AlmostTwoCubes(Modeler modeler) throws JerboaException {
		  super(modeler, "b_AlmostTwoCubes", "");
	  }
	
	  /**
	   * Returns -1 for any index, as attachedNode does, so the script ties none of its nodes to a
	   * pattern.
	   */
	  @Override
	  public int reverseAssoc(int i) {
	    return -1;
	  }

	  @Override
	  public int attachedNode(int i) {
	    return -1;
	  }

	  /**
	   * Runs the script with a fresh, empty hooks set; apply takes every input dart from earlier
	   * rule results, not from hooks.
	   */
	  @Override
	  public JerboaRuleResult applyRule(JerboaGMap gmap) throws JerboaException {
	    JerboaInputHooksGeneric hooks = new JerboaInputHooksGeneric();
	    return applyRule(gmap, hooks);
	  }

	  @Override
	  public JerboaRuleResult apply(JerboaGMap gmap, JerboaInputHooks hooks) throws JerboaException {
		 
		
		  // CreateDart gets no input dart; its point and ask flag are set on the shared rule
		  // object right before the call.
		  JerboaInputHooksGeneric rhooks0 = new JerboaInputHooksGeneric();
		  
	      ((CreateDart) modeler.getRule("CreateDart")).setMyPoint(new Points(0,0,0));
	      ((CreateDart) modeler.getRule("CreateDart")).setAskUser(false);
	      // res0 holds the first box's starting dart, reused by both of its extrusions and by the
	      // Sew3.
	      JerboaRuleResult res0 = ((CreateDart) modeler.getRule("CreateDart")).applyRule(gmap, rhooks0);
		  
		  JerboaInputHooksGeneric rhooks1 = new JerboaInputHooksGeneric();
		  rhooks1.addCol(res0.get(0).get(0));
	      
	      ((ExtrudeDart) modeler.getRule("ExtrudeDart")).setMyVector(new Vectors(5,0,0));
	      ((ExtrudeDart) modeler.getRule("ExtrudeDart")).setAskUser(false);
	      ((ExtrudeDart) modeler.getRule("ExtrudeDart")).applyRule(gmap, rhooks1);
	      
		  // The edge step starts again from the created dart, because the ExtrudeDart result is
		  // not kept.
		  JerboaInputHooksGeneric rhooks2 = new JerboaInputHooksGeneric();
		  rhooks2.addCol(res0.get(0).get(0));
	      
	      ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).setMyVector(new Vectors(0,0,5));
	      ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).setAskUser(false);
	      ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).applyRule(gmap, rhooks2);

		// Second box: the same three opening steps from a new dart at the origin, anchored by
		// res1.
		JerboaInputHooksGeneric rhooks3 = new JerboaInputHooksGeneric();
		  
      ((CreateDart) modeler.getRule("CreateDart")).setMyPoint(new Points(0,0,0));
      ((CreateDart) modeler.getRule("CreateDart")).setAskUser(false);
      JerboaRuleResult res1 = ((CreateDart) modeler.getRule("CreateDart")).applyRule(gmap, rhooks3);
	  
	  JerboaInputHooksGeneric rhooks4 = new JerboaInputHooksGeneric();
	  rhooks4.addCol(res1.get(0).get(0));
      
      ((ExtrudeDart) modeler.getRule("ExtrudeDart")).setMyVector(new Vectors(5,0,0));
      ((ExtrudeDart) modeler.getRule("ExtrudeDart")).setAskUser(false);
      ((ExtrudeDart) modeler.getRule("ExtrudeDart")).applyRule(gmap, rhooks4);
      
	  JerboaInputHooksGeneric rhooks5 = new JerboaInputHooksGeneric();
	  rhooks5.addCol(res1.get(0).get(0));
      
      ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).setMyVector(new Vectors(0,0,5));
      ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).setAskUser(false);
      // Only this ExtrudeEdge result is kept, because its entry 3 supplies the dart unsewn at the
      // end.
      JerboaRuleResult res2 = ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).applyRule(gmap, rhooks5);
      
	  // This face goes +5 along y, while the first box's face below goes -5.
	  JerboaInputHooksGeneric rhooks6 = new JerboaInputHooksGeneric();
	  rhooks6.addCol(res1.get(0).get(0));
      
      ((ExtrudeFace) modeler.getRule("ExtrudeFace")).setMyVector(new Vectors(0,5,0));
      ((ExtrudeFace) modeler.getRule("ExtrudeFace")).setAskUser(false);
      ((ExtrudeFace) modeler.getRule("ExtrudeFace")).applyRule(gmap, rhooks6);
      
      
      JerboaInputHooksGeneric rhooks7 = new JerboaInputHooksGeneric();
      
      rhooks7.addCol(res0.get(0).get(0));
      
      ((ExtrudeFace) modeler.getRule("ExtrudeFace")).setMyVector(new Vectors(0,-5,0));
      ((ExtrudeFace) modeler.getRule("ExtrudeFace")).setAskUser(false);
      ((ExtrudeFace) modeler.getRule("ExtrudeFace")).applyRule(gmap, rhooks7);
      
      JerboaInputHooksGeneric rhooks8 = new JerboaInputHooksGeneric();
      
      rhooks8.addCol(res0.get(0).get(0));
      // Column order is res0's dart first, then res1's, so Sew3 works on the two starting darts.
      rhooks8.addCol(res1.get(0).get(0));
      
      ((Sew3) modeler.getRule("Sew3")).applyRule(gmap, rhooks8);
      
      
      JerboaInputHooksGeneric rhooks9 = new JerboaInputHooksGeneric();
      
      // The dart made as n3 for the second box's first dart: on an empty map it is node 14.
      rhooks9.addCol(res2.get(3).get(0));
      
      ((Unsew3) modeler.getRule("Unsew3")).applyRule(gmap, rhooks9);

      
      JerboaInputHooksGeneric rhooks10 = new JerboaInputHooksGeneric();

      // Same dart as the Unsew3 step, so this acts on the dart just freed from its 3-link.
      rhooks10.addCol(res2.get(3).get(0));
      
      ((Unsew2) modeler.getRule("Unsew2")).applyRule(gmap, rhooks10);
	    // Callers get null rather than a rule result.
	    return null;
	  }

	
	
}
