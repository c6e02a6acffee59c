/*
 * Builds tiny maps dart by dart, either through the inherited apply with dart numbers or by
 * calling typed rule classes directly, then sews or unsews them and checks alpha links, points and
 * colours. The last two tests run whole scripts and check which darts end up sewn or free. The
 * helpers create a dart at a point and an edge 5 long along x.
 */
package seldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;

import org.junit.Test;

import seldavel.embeddings.Points;
import seldavel.modeler.Lesson1.CreateDart;
import seldavel.modeler.Lesson1.Sew2;
import seldavel.modeler.Lesson6.ExtrudeDart;

import up.jerboa.core.JerboaDart;
import up.jerboa.core.JerboaOrbit;
import up.jerboa.exception.JerboaException;

/**
 * Sew0..Sew3 and Unsew0..Unsew3, and the two scripts that use them. The first hook column is the
 * rule's n1, the second its n0.
 */
public class SewingTest extends ModelerTestBase {

	private void createDart(float x, float y, float z) throws JerboaException {
		((CreateDart) modeler.getRule("CreateDart")).applyRule(gmap, new Points(x, y, z), false);
	}

	/**
	 * The two new darts are numbered from the map's size, so the first edge gives darts 0 and 1
	 * and the second gives darts 2 and 3, each from (0,y,0) to (5,y,0).
	 */
	private void edge(float y) throws JerboaException {
		createDart(0, y, 0);
		((ExtrudeDart) modeler.getRule("ExtrudeDart")).applyRule(gmap, dart(gmap.size() - 1), new Vectors(5, 0, 0), false);
	}

	/**
	 * A dart is free on an alpha when that alpha leads back to itself.
	 */
	private void assertFree(int alpha, int... darts) {
		for (int d : darts)
			assertSame(dart(d), dart(d).alpha(alpha));
	}

	@Test
	public void sew0TakesN0sColourAndUnsew0KeepsIt() throws JerboaException {
		createDart(0, 0, 0);
		apply("NewDart");
		// Dart 0 (at the origin) is n1 and the red NewDart 1 is n0, so dart 0 takes the red colour
		// but keeps its own point.
		apply("Sew0", 0, 1);
		assertSame(dart(1), dart(0).alpha(0));
		assertEquals(Color.RED, color(0));
		assertPoint(0, 0, 0, point(0));
		apply("Unsew0", 0);
		assertFree(0, 0, 1);
		assertEquals(Color.RED, color(0));
		assertEquals(Color.RED, color(1));
	}

	@Test
	public void sew1TakesN0sPointAndColourAndUnsew1KeepsThem() throws JerboaException {
		createDart(0, 0, 0);
		apply("NewDart");
		// Unlike Sew0, dart 0 takes n0's point (1,1,1) as well as its colour.
		apply("Sew1", 0, 1);
		assertSame(dart(1), dart(0).alpha(1));
		assertPoint(1, 1, 1, point(0));
		assertEquals(Color.RED, color(0));
		// The unsew is hooked on the other side of the link, dart 1.
		apply("Unsew1", 1);
		assertFree(1, 0, 1);
		assertPoint(1, 1, 1, point(0));
		assertEquals(Color.RED, color(0));
	}

	@Test
	public void sew2SewsTheWholeEdgeAndUnsew2KeepsThePoints() throws JerboaException {
		edge(0);
		edge(1);
		// The y=0 edge is n1 and the y=1 edge is n0, so both ends of edge 0 take edge 1's points.
		apply("Sew2", 0, 2);
		assertSame(dart(2), dart(0).alpha(2));
		assertSame(dart(3), dart(1).alpha(2));
		assertPoint(0, 1, 0, point(0));
		assertPoint(5, 1, 0, point(1));
		apply("Unsew2", 0);
		assertFree(2, 0, 1, 2, 3);
		assertPoint(5, 1, 0, point(1));
		assertPoint(5, 1, 0, point(3));
	}

	@Test
	public void sew2TypedCallGivesN0sPointToN1() throws JerboaException {
		edge(0);
		edge(1);
		((Sew2) modeler.getRule("Sew2")).applyRule(gmap, dart(0), dart(2));
		assertPoint(0, 0, 0, point(2));
		assertPoint(5, 0, 0, point(3));
	}

	@Test
	public void sew3SewsTheWholeFaceAndUnsew3KeepsThePoints() throws JerboaException {
		apply("d_Square");
		apply("d_Square");
		// Each d_Square adds 8 darts, so dart 8 is the second square's first dart; only that
		// square's vertex moves.
		apply("MoveVertex", 8);
		apply("Sew3", 0, 8);
		for (JerboaDart d : gmap.orbit(dart(0), JerboaOrbit.orbit(0, 1)))
			assertSame(dart(d.getID() + 8), d.alpha(3));
		assertPoint(0, 1, 0, point(0));
		// The face is no longer free on alpha3, so a second Sew3 must fail.
		assertFailsUnchanged("Sew3", 0, 8);
		apply("Unsew3", 8);
		for (int d = 0; d < 16; d++)
			assertFree(3, d);
		assertPoint(0, 1, 0, point(0));
	}

	@Test
	public void twoCubesScript() throws JerboaException {
		apply("a_TwoCubes");
		assertEquals(96, gmap.size());
		for (JerboaDart d : gmap.orbit(dart(0), JerboaOrbit.orbit(0, 1))) {
			assertSame(dart(d.getID() + 8), d.alpha(3));
			// Every dart of the shared face must lie at y 0.
			assertEquals(0, point(d.getID()).getY(), 0);
		}
	}

	@Test
	public void almostTwoCubesScript() throws JerboaException {
		// The same darts are unsewn when the map already holds a dart.
		for (int before = 0; before < 2; before++) {
			newModeler();
			if (before > 0)
				apply("NewDart");
			apply("b_AlmostTwoCubes");
			// The script adds 96 darts after any dart already present.
			assertEquals(96 + before, gmap.size());
			// Dart numbers shift by the count of darts made before the script, so the same face is
			// checked in both passes.
			for (JerboaDart d : gmap.orbit(dart(14 + before), JerboaOrbit.orbit(0, 1)))
				assertFree(3, d.getID());
			// The edge of that dart must also be free on alpha2.
			assertFree(2, 14 + before, dart(14 + before).alpha(0).getID());
		}
	}
}
