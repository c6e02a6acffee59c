/*
 * Builds a shape from scratch by chaining registered rules on one dart. It creates a dart at the
 * origin, extrudes it along x by 5, extrudes its edge along z by 5 and its face along y by 5, then
 * chamfers edges and changes color. Each step fetches its rule by name from the modeler and gives
 * it a fresh hook holding the first dart CreateDart produced. The steps therefore run in this
 * fixed order on the growing object.
 */
package seldavel.modeler;

import seldavel.Vectors;
import seldavel.embeddings.Points;
import seldavel.modeler.Lesson1.CreateDart;
import seldavel.modeler.Lesson6.ExtrudeDart;
import seldavel.modeler.Lesson6.ExtrudeEdge;
import seldavel.modeler.Lesson6.ExtrudeFace;
import seldavel.modeler.OtherRules.ChamferEdges;

import up.jerboa.core.JerboaGMap;
import up.jerboa.core.JerboaInputHooks;
import up.jerboa.core.JerboaRuleResult;
import up.jerboa.core.JerboaRuleScript;
import up.jerboa.core.rule.JerboaInputHooksGeneric;
import up.jerboa.core.rule.JerboaRowPattern;
import up.jerboa.exception.JerboaException;

public class d_IcositeHexagon extends JerboaRuleScript {

    private transient JerboaRowPattern curleftPattern;

    public d_IcositeHexagon(Modeler modeler) throws JerboaException {
        super(modeler, "d_IcositeHexagon", "");
    }

    @Override
    public int reverseAssoc(int i) {
        // The script declares no nodes, so no index maps to a left node.
        return -1;
    }

    @Override
    public int attachedNode(int i) {
        return -1;
    }

    @Override
    public JerboaRuleResult applyRule(JerboaGMap gmap) throws JerboaException {
        // Empty hooks: the script starts from no selected dart.
        JerboaInputHooksGeneric input = new JerboaInputHooksGeneric();
        return applyRule(gmap, input);
    }

    @Override
    public JerboaRuleResult apply(JerboaGMap gmap, JerboaInputHooks input) throws JerboaException {
        // call createDart with a point and not ask the user
        JerboaInputHooksGeneric inh0 = new JerboaInputHooksGeneric();
        ((CreateDart) modeler.getRule("CreateDart")).setMyPoint(new Points(0, 0, 0));
        ((CreateDart) modeler.getRule("CreateDart")).setAskUser(false);
        // The point and askUser settings are written on the shared rule instance held by the
        // modeler before applying it. The script does not restore them afterwards, so they remain
        // on that instance.
        JerboaRuleResult res0 = ((CreateDart) modeler.getRule("CreateDart")).applyRule(gmap, inh0);
        // call extrudeDart and pass it the dart created by createDart
        inh0 = new JerboaInputHooksGeneric();
        // First dart of the first result row from CreateDart; reused as the hook for every later
        // step.
        inh0.addCol(res0.get(0).get(0));
        ((ExtrudeDart) modeler.getRule("ExtrudeDart")).setMyVector(new Vectors(5, 0, 0));
        ((ExtrudeDart) modeler.getRule("ExtrudeDart")).setAskUser(false);
        ((ExtrudeDart) modeler.getRule("ExtrudeDart")).applyRule(gmap, inh0);

        // call extrudeEdge and pass it the dart created by createDart
        inh0 = new JerboaInputHooksGeneric();
        inh0.addCol(res0.get(0).get(0));
        ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).setMyVector(new Vectors(0, 0, 5));
        ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).setAskUser(false);
        ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).applyRule(gmap, inh0);
        // call extrudeFace and pass it the dart created by createDart
        inh0 = new JerboaInputHooksGeneric();
        inh0.addCol(res0.get(0).get(0));
        ((ExtrudeFace) modeler.getRule("ExtrudeFace")).setMyVector(new Vectors(0, 5, 0));
        ((ExtrudeFace) modeler.getRule("ExtrudeFace")).setAskUser(false);
        ((ExtrudeFace) modeler.getRule("ExtrudeFace")).applyRule(gmap, inh0);
        // A new hook object for each rule, each holding the same dart.
        inh0 = new JerboaInputHooksGeneric();
        inh0.addCol(res0.get(0).get(0));
        ((ChamferEdges) modeler.getRule("ChamferEdges")).applyRule(gmap, inh0);
        inh0 = new JerboaInputHooksGeneric();
        inh0.addCol(res0.get(0).get(0));
        ((seldavel.modeler.OtherRules.ChangeColor) modeler.getRule("ChangeColor")).applyRule(gmap, inh0);
        // Returns no result object, so callers get null rather than the created darts.
        return null;
    }

}
