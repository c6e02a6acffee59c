/*
 * Script that builds two boxes and sews them together by chaining modeler rules on one gmap. For
 * each box it creates a dart at (0,0,0), extrudes it by (5,0,0), extrudes the edge by (0,0,5), and
 * then extrudes the face along y. The second box uses +5 and the first uses -5. Each rule is
 * looked up by name and set up through setters right before it is applied. Finally Sew3 joins the
 * first dart of each box, and the script returns null.
 */
package seldavel.modeler;

import seldavel.Vectors;
import seldavel.embeddings.Points;
import seldavel.modeler.Lesson1.CreateDart;
import seldavel.modeler.Lesson1.Sew3;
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

public class a_TwoCubes extends JerboaRuleScript {
	private transient JerboaRowPattern curleftPattern;

	public a_TwoCubes(seldavel.modeler.Modeler modeler) throws JerboaException {
		super(modeler, "a_TwoCubes", "");
	}
	
	@Override
	public int reverseAssoc(int i) {
		// The script has no rule nodes, so every index maps to -1.
		switch(i) {
		}
		return -1;
	}
	
	@Override
	public int attachedNode(int i) {
		switch(i) {
		}
		return -1;
	}
	
	/**
	 * No hooks are needed, because the script creates its own starting darts.
	 */
	public JerboaRuleResult applyRule(JerboaGMap gmap) throws JerboaException {
		JerboaInputHooksGeneric ____jme_hooks = new JerboaInputHooksGeneric();
		return applyRule(gmap ,____jme_hooks);
	}
	public JerboaRuleResult apply(JerboaGMap gmap, JerboaInputHooks hooks) throws JerboaException {
		{
			JerboaInputHooksGeneric _v_hook0 = new JerboaInputHooksGeneric();
			((CreateDart)modeler.getRule("CreateDart")).setMyPoint(new Points(0.f,0.f,0.f));((CreateDart)modeler.getRule("CreateDart")).setAskUser(false);
			JerboaRuleResult res0 = ((CreateDart)modeler.getRule("CreateDart")).applyRule(gmap, _v_hook0);
			JerboaInputHooksGeneric _v_hook1 = new JerboaInputHooksGeneric();
			// The first dart of CreateDart's result is kept as the first box's handle and is used
			// again for each later step on that box.
			_v_hook1.addCol(res0.get(0).get(0));
			((ExtrudeDart)modeler.getRule("ExtrudeDart")).setMyVector(new Vectors(5.f,0.f,0.f));((ExtrudeDart)modeler.getRule("ExtrudeDart")).setAskUser(false);
			((ExtrudeDart)modeler.getRule("ExtrudeDart")).applyRule(gmap, _v_hook1);
			JerboaInputHooksGeneric _v_hook2 = new JerboaInputHooksGeneric();
			_v_hook2.addCol(res0.get(0).get(0));
			((ExtrudeEdge)modeler.getRule("ExtrudeEdge")).setMyVector(new Vectors(0.f,0.f,5.f));((ExtrudeEdge)modeler.getRule("ExtrudeEdge")).setAskUser(false);
			((ExtrudeEdge)modeler.getRule("ExtrudeEdge")).applyRule(gmap, _v_hook2);
			// The second box repeats the same create, x-extrude and z-extrude steps from the same
			// origin point.
			JerboaInputHooksGeneric _v_hook3 = new JerboaInputHooksGeneric();
			((CreateDart)modeler.getRule("CreateDart")).setMyPoint(new Points(0.f,0.f,0.f));((CreateDart)modeler.getRule("CreateDart")).setAskUser(false);
			JerboaRuleResult res1 = ((CreateDart)modeler.getRule("CreateDart")).applyRule(gmap, _v_hook3);
			JerboaInputHooksGeneric _v_hook4 = new JerboaInputHooksGeneric();
			_v_hook4.addCol(res1.get(0).get(0));
			((ExtrudeDart)modeler.getRule("ExtrudeDart")).setMyVector(new Vectors(5.f,0.f,0.f));((ExtrudeDart)modeler.getRule("ExtrudeDart")).setAskUser(false);
			((ExtrudeDart)modeler.getRule("ExtrudeDart")).applyRule(gmap, _v_hook4);
			JerboaInputHooksGeneric _v_hook5 = new JerboaInputHooksGeneric();
			_v_hook5.addCol(res1.get(0).get(0));
			((ExtrudeEdge)modeler.getRule("ExtrudeEdge")).setMyVector(new Vectors(0.f,0.f,5.f));((ExtrudeEdge)modeler.getRule("ExtrudeEdge")).setAskUser(false);
			((ExtrudeEdge)modeler.getRule("ExtrudeEdge")).applyRule(gmap, _v_hook5);
			// The second box's face is extruded by +5 along y.
			JerboaInputHooksGeneric _v_hook6 = new JerboaInputHooksGeneric();
			_v_hook6.addCol(res1.get(0).get(0));
			((ExtrudeFace)modeler.getRule("ExtrudeFace")).setMyVector(new Vectors(0.f,5.f,0.f));((ExtrudeFace)modeler.getRule("ExtrudeFace")).setAskUser(false);
			((ExtrudeFace)modeler.getRule("ExtrudeFace")).applyRule(gmap, _v_hook6);
			// The first box's face is extruded by -5 along y, the opposite direction.
			JerboaInputHooksGeneric _v_hook7 = new JerboaInputHooksGeneric();
			_v_hook7.addCol(res0.get(0).get(0));
			((ExtrudeFace)modeler.getRule("ExtrudeFace")).setMyVector(new Vectors(0.f,-5.f,0.f));((ExtrudeFace)modeler.getRule("ExtrudeFace")).setAskUser(false);
			((ExtrudeFace)modeler.getRule("ExtrudeFace")).applyRule(gmap, _v_hook7);
			// Sew3 receives two hooks in order: the first box's handle dart, then the second's.
			JerboaInputHooksGeneric _v_hook8 = new JerboaInputHooksGeneric();
			_v_hook8.addCol(res0.get(0).get(0));
			_v_hook8.addCol(res1.get(0).get(0));
			((Sew3)modeler.getRule("Sew3")).applyRule(gmap, _v_hook8);
		}
		
		// The script hands back no result, so callers receive none of the created darts.
		return null;
	}
}
