/*
 * Checks the darts, points and colours made by SubdivideEdge and TriangulateFace on the square,
 * and that TriangulateFace is refused on a face sewn by alpha 3.
 */
package seldavel;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

import up.jerboa.core.JerboaOrbit;
import up.jerboa.exception.JerboaException;

/** SubdivideEdge and TriangulateFace on the square of d_Square. */
public class Lesson5Test extends ModelerTestBase {
	private static final Color GREEN = new Color(0, 200, 0);

	@Test
	public void subdivideEdgeAddsTheMiddleVertex() throws JerboaException {
		apply("d_Square");
		apply("SubdivideEdge", 0);
		// The edge orbit holds 2 of the square's 8 darts, and each gains a new dart, so 8 + 2 =
		// 10.
		assertEquals(10, gmap.size());
		// The midpoint of (0,0,0) and (5,0,0) is ((0+5)/2, 0, 0) = (2.5, 0, 0).
		assertPoint(2.5f, 0, 0, point(dart(0).alpha(0).getID()));
		assertEquals(1, count(JerboaOrbit.orbit(0, 1)));
		for (int i = 0; i < gmap.size(); i++)
			assertEquals(GREEN, color(i));
	}

	@Test
	public void triangulateFaceMakesFourTrianglesAroundTheCentre() throws JerboaException {
		apply("d_Square");
		apply("TriangulateFace", 0);
		// Each of the 8 darts gains one n1 and one n2 dart, so 8 × 3 = 24.
		assertEquals(24, gmap.size());
		assertEquals(4, count(JerboaOrbit.orbit(0, 1)));
		assertEquals(6, gmap.orbit(dart(0), JerboaOrbit.orbit(0, 1)).size());
		// The centre of the four corners is (2.5, 0, 2.5).
		assertPoint(2.5f, 0, 2.5f, point(dart(0).alpha(1).alpha(0).getID()));
		for (int i = 0; i < gmap.size(); i++)
			assertEquals(GREEN, color(i));
	}

	@Test
	public void triangulateFaceOnAFaceSewnByAlpha3ChangesNothing() throws JerboaException {
		apply("a_TwoCubes");
		assertFailsUnchanged("TriangulateFace", 0);
	}
}
