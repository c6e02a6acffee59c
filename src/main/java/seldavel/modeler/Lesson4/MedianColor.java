/*
 * Blends the color of the hooked dart with the color found across its alpha-2 neighbour by
 * averaging each RGB channel. Left and right patterns are one node on the empty orbit, so topology
 * is untouched and only the color embedding is rewritten from that dart. The expression reads the
 * dart through n0(), which depends on compute first storing the current left-pattern row.
 */
package seldavel.modeler.Lesson4;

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

public class MedianColor extends JerboaRuleGenerated {

    /**
     * Current left-pattern row, set at the start of compute; n0() reads it.
     */
    private transient JerboaRowPattern curleftPattern;

    public MedianColor(Modeler modeler) throws JerboaException {
        super(modeler, "MedianColor", "Lesson4");

        // Empty orbit: the pattern matches exactly the one hooked dart, not its whole face.
        JerboaRuleNode ln0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(), 3);
        left.add(ln0);
        hooks.add(ln0);

        JerboaRuleNode rn0 = new JerboaRuleNode("n0", 0, JerboaOrbit.orbit(), 3, new MedianColorExprRn0color());
        right.add(rn0);

        computeEfficientTopoStructure();
        computeSpreadOperation();
    }

    @Override
    public int reverseAssoc(int i) {
        // Right node 0 maps back to left node 0; other indices have none.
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

    private class MedianColorExprRn0color implements JerboaRuleExpression {

        public MedianColorExprRn0color() {
        }

        @Override
        public Object compute(JerboaGMap gmap, JerboaRuleOperation curOperation, JerboaRowPattern leftPattern,
                JerboaRuleNode curnode) throws JerboaException {
            curleftPattern = leftPattern;
            // Each channel is the truncated integer mean of the two colors: red 255 and 0 give
            // (255+0)/2 = 127. Sums stay within 0..510, so each result is a valid 0..255 channel
            // for the Color constructor.
            int r = (((Color) n0().ebd(((Modeler) modeler).getColor().getID())).getRed()
                    + ((Color) n0().alpha(2).ebd(((Modeler) modeler).getColor().getID())).getRed()) / 2;
            int g = (((Color) n0().ebd(((Modeler) modeler).getColor().getID())).getGreen()
                    + ((Color) n0().alpha(2).ebd(((Modeler) modeler).getColor().getID())).getGreen()) / 2;
            int b = (((Color) n0().ebd(((Modeler) modeler).getColor().getID())).getBlue()
                    + ((Color) n0().alpha(2).ebd(((Modeler) modeler).getColor().getID())).getBlue()) / 2;
            return new Color(r, g, b);
        }

        @Override
        public String getName() {
            return "color";
        }

        @Override
        public int getEmbedding() {
            // Tells the engine that the result updates the modeler's color embedding, identified
            // by its ID.
            return ((Modeler) modeler).getColor().getID();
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
