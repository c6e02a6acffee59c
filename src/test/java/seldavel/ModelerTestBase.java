package seldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;

import seldavel.embeddings.Points;
import seldavel.modeler.Modeler;

import up.jerboa.core.JerboaDart;
import up.jerboa.core.JerboaGMap;
import up.jerboa.core.JerboaOrbit;
import up.jerboa.core.JerboaRuleResult;
import up.jerboa.core.rule.JerboaInputHooksGeneric;
import up.jerboa.exception.JerboaException;

/** A new Modeler for each test, and ways to apply its rules and read its map. */
public abstract class ModelerTestBase {
	protected Modeler modeler;
	protected JerboaGMap gmap;

	@Before
	public void newModeler() throws JerboaException {
		modeler = new Modeler();
		gmap = modeler.getGMap();
	}

	/** Applies a registered rule with one hook column per dart number. */
	protected JerboaRuleResult apply(String rule, int... darts) throws JerboaException {
		JerboaInputHooksGeneric hooks = new JerboaInputHooksGeneric();
		for (int d : darts)
			hooks.addCol(gmap.getNode(d));
		return modeler.getRule(rule).applyRule(gmap, hooks);
	}

	protected JerboaDart dart(int i) {
		return gmap.getNode(i);
	}

	protected Points point(int i) {
		return (Points) dart(i).ebd(modeler.getPoint().getID());
	}

	protected Color color(int i) {
		return (Color) dart(i).ebd(modeler.getColor().getID());
	}

	protected static void assertPoint(float x, float y, float z, Points p) {
		assertEquals(x, p.getX(), 1e-4f);
		assertEquals(y, p.getY(), 1e-4f);
		assertEquals(z, p.getZ(), 1e-4f);
	}

	/** The number of distinct orbits of the map. */
	protected int count(JerboaOrbit orbit) {
		Set<JerboaDart> done = new HashSet<>();
		int cells = 0;
		for (int i = 0; i < gmap.size(); i++)
			if (done.addAll(gmap.orbit(dart(i), orbit)))
				cells++;
		return cells;
	}

	/** Every dart's links, point and colour, as text. */
	protected String snapshot() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < gmap.size(); i++) {
			for (int a = 0; a <= 3; a++)
				sb.append(dart(i).alpha(a).getID()).append(' ');
			sb.append(point(i).getX()).append(' ').append(point(i).getY()).append(' ').append(point(i).getZ());
			sb.append(' ').append(color(i)).append('\n');
		}
		return sb.toString();
	}

	/** The rule fails with a JerboaException and leaves the map as it was. */
	protected void assertFailsUnchanged(String rule, int... darts) {
		String before = snapshot();
		try {
			apply(rule, darts);
			fail(rule + " should fail");
		} catch (JerboaException e) {
			assertEquals(before, snapshot());
		}
	}
}
