/*
 * Pushes every vertex of the <0,1,2> orbit (the volume) reached from the hooked dart away from a
 * centre point. Each point p becomes p + (p − c), where c is the barycenter that centerPoint
 * computes from all points in that orbit. The left and right sides are the same single node, so
 * topology is left unchanged. Only the point embedding is rewritten, by the inner expression,
 * which reads the current left-pattern row through n0().
 */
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

public class Enlarge extends JerboaRuleGenerated {

    /**
     * Row of the left pattern being evaluated. compute stores it first so that n0() resolves to
     * that row's dart; it is only meaningful during an expression call.
     */
    private transient JerboaRowPattern curleftPattern;

    public Enlarge(Modeler modeler) throws JerboaException {
        super(modeler, "Enlarge", "Lesson4");

        // Left node n0 matches the whole <0,1,2> orbit of the hooked dart and is the only hook, so
        // applyRule needs exactly one dart.
        JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0, 1, 2), 3);
        left.add(ln0);
        hooks.add(ln0);

        // Right node keeps the same orbit, so no darts are added or removed; only the point
        // embedding is recomputed.
        JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(0, 1, 2), 3, new EnlargeExprRn0point());
        right.add(rn0);

        computeEfficientTopoStructure();
        computeSpreadOperation();
    }

    @Override
    public int reverseAssoc(int i) {
        // Right node 0 corresponds to left node 0; any other index has no counterpart.
        switch (i) {
            case 0:
                return 0;

            default:
                return -1;
        }
    }

    @Override
    public int attachedNode(int i) {
        switch (i) {
            case 0:
                return 0;

            default:
                return -1;
        }
    }

    @Override
    public JerboaRuleResult applyRule(JerboaGMap gmap, JerboaDart n0) throws JerboaException {
        // Wraps the single dart as the one hook column and delegates to the generic applyRule.
        JerboaInputHooksGeneric hooks = new JerboaInputHooksGeneric();
        hooks.addCol(n0);
        return applyRule(gmap, hooks);
    }

    private class EnlargeExprRn0point implements JerboaRuleExpression {

        public EnlargeExprRn0point() {
        }

        @Override
        public Object compute(JerboaGMap gmap, JerboaRuleOperation curOperation, JerboaRowPattern leftPattern,
                JerboaRuleNode curnode) throws JerboaException {
            curleftPattern = leftPattern;
            Points barycenter = new Points();
            barycenter.centerPoint(gmap.collect(n0(), JerboaOrbit.orbit(0, 1, 2), "point"));
            // Offset from the barycenter c to the current point p, per axis. Example: p=(2,0,4),
            // c=(1,0,1) gives (1,0,3).
            float x = ((Points) n0().ebd(((Modeler) modeler).getPoint().getID())).getX() - barycenter.getX();
            float y = ((Points) n0().ebd(((Modeler) modeler).getPoint().getID())).getY() - barycenter.getY();
            float z = ((Points) n0().ebd(((Modeler) modeler).getPoint().getID())).getZ() - barycenter.getZ();

            // Returns p + offset = 2p − c. With the example above the new point is (3,0,7), twice
            // as far from c as before.
            return new Points(((Points) n0().ebd(((Modeler) modeler).getPoint().getID())).getX() + x,
                    ((Points) n0().ebd(((Modeler) modeler).getPoint().getID())).getY() + y,
                    ((Points) n0().ebd(((Modeler) modeler).getPoint().getID())).getZ() + z);
        }

        @Override
        public String getName() {
            return "point";
        }

        @Override
        public int getEmbedding() {
            return ((Modeler) modeler).getPoint().getID();
        }

    }

    /**
     * Dart matched by left node 0 in the current row; valid only after compute has set
     * curleftPattern.
     */
    private JerboaDart n0() {
        return curleftPattern.getNode(0);
    }
}
