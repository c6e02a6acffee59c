/*
 * Each test first builds a map with a rule such as e_Cube, d_Square or NewDart, applies one named
 * rule to hook darts given by number, then checks dart counts, alpha links, points and colours
 * through the inherited helpers. The last three tests expect an application to fail and leave the
 * map as it was. Two private helpers hold the checks shared by the colour rules and the vertex
 * rules.
 */
package seldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.util.List;

import org.junit.Test;

import seldavel.embeddings.Points;

import up.jerboa.core.JerboaDart;
import up.jerboa.core.JerboaOrbit;
import up.jerboa.core.JerboaRuleResult;
import up.jerboa.exception.JerboaException;

/** The modeler's rules applied through the rule engine, and the engine's error paths. */
public class RuleEngineTest extends ModelerTestBase {
	/**
	 * Colour every cube dart keeps after e_Cube unless a rule recolours it.
	 */
	private static final Color GREEN = new Color(0, 200, 0);

	/** Dart 0's face side has the colour, every other dart is still green. */
	private void assertFaceOfDart0(Color expected) {
		// Orbit <0,1> is the face side through dart 0; a four-edged face has two darts per edge,
		// hence 8.
		List<JerboaDart> face = gmap.orbit(dart(0), JerboaOrbit.orbit(0, 1));
		assertEquals(8, face.size());
		// Running over every dart, not just the face, also proves the rule recoloured nothing
		// outside the face.
		for (int i = 0; i < gmap.size(); i++)
			assertEquals(face.contains(dart(i)) ? expected : GREEN, color(i));
	}

	/** Every dart of dart 0's vertex has the point; the other end of its edge stays at (5,0,0). */
	private void assertVertexOfDart0(float y) {
		// Orbit <1,2,3> is dart 0's whole vertex, so the point must have changed on every dart
		// there, not only on dart 0.
		for (JerboaDart d : gmap.orbit(dart(0), JerboaOrbit.orbit(1, 2, 3)))
			assertPoint(0, y, 0, point(d.getID()));
		// Dart 0's alpha0 is the far end of its edge; finding it unmoved shows that only one
		// vertex was changed.
		assertPoint(5, 0, 0, point(dart(0).alpha(0).getID()));
	}

	@Test
	public void makeRed() throws JerboaException {
		apply("e_Cube");
		apply("MakeRed", 0);
		assertFaceOfDart0(Color.RED);
	}

	@Test
	public void moveVertex() throws JerboaException {
		apply("e_Cube");
		apply("MoveVertex", 0);
		assertVertexOfDart0(1);
	}

	@Test
	public void makeBlue() throws JerboaException {
		apply("e_Cube");
		apply("MakeBlue", 0);
		assertFaceOfDart0(Color.BLUE);
	}

	@Test
	public void moveDown() throws JerboaException {
		apply("e_Cube");
		apply("MoveDown", 0);
		assertVertexOfDart0(-1);
	}

	@Test
	public void makeBlueMoveDown() throws JerboaException {
		apply("e_Cube");
		apply("MakeBlueMoveDown", 0);
		assertFaceOfDart0(Color.BLUE);
		assertVertexOfDart0(-1);
	}

	@Test
	public void duplicateCopiesTheComponent20Higher() throws JerboaException {
		apply("e_Cube");
		JerboaRuleResult res = apply("Duplicate", 0);
		// 96 is twice the 48 darts of the cube (6 faces of 8 darts).
		assertEquals(96, gmap.size());
		// Node 0's list holds the matched darts and node 1's their copies, row by row, so index r
		// pairs each dart with its own copy.
		List<JerboaDart> kept = res.get(0), copies = res.get(1);
		for (int r = 0; r < kept.size(); r++) {
			JerboaDart copy = copies.get(r);
			Points source = point(kept.get(r).getID());
			assertPoint(source.getX(), source.getY() + 20, source.getZ(), point(copy.getID()));
			assertEquals(color(kept.get(r).getID()), color(copy.getID()));
			// For each alpha, the copy's neighbour must be the copy of the source's neighbour,
			// found by that neighbour's row in the kept list; the copy is then linked exactly like
			// the source.
			for (int a = 0; a <= 3; a++)
				assertSame(copies.get(kept.indexOf(kept.get(r).alpha(a))), copy.alpha(a));
		}
	}

	@Test
	public void newDartIsFreeRedAtOneOneOne() throws JerboaException {
		apply("NewDart");
		assertEquals(1, gmap.size());
		// A free dart is its own neighbour at every alpha from 0 to 3.
		for (int a = 0; a <= 3; a++)
			assertSame(dart(0), dart(0).alpha(a));
		assertPoint(1, 1, 1, point(0));
		assertEquals(Color.RED, color(0));
	}

	@Test
	public void isolateEdgesFreesAlpha1AndKeepsThePoints() throws JerboaException {
		apply("e_Cube");
		// Drops the second number at the start of each snapshot line, so the later comparison
		// ignores that field and requires every other field to match.
		String before = snapshot().replaceAll("(?m)^(\\d+ )(\\d+ )", "$1");
		apply("IsolateEdges", 0);
		for (int i = 0; i < gmap.size(); i++)
			assertSame(dart(i), dart(i).alpha(1));
		assertEquals(before, snapshot().replaceAll("(?m)^(\\d+ )(\\d+ )", "$1"));
	}

	@Test
	public void changeColorGivesEachFaceSideOfTheComponentANewColour() throws JerboaException {
		apply("e_Cube");
		apply("MakeRed", 0);
		// Dart 5 lies on another face of the same cube, so this also covers the face that MakeRed
		// made red.
		apply("ChangeColor", 5);
		for (int i = 0; i < gmap.size(); i++) {
			// Each dart must share the colour of the first dart of its face side, so every face
			// side is uniform.
			assertEquals(color(gmap.orbit(dart(i), JerboaOrbit.orbit(0, 1)).get(0).getID()), color(i));
			assertNotEquals(GREEN, color(i));
		}
		// The face made red before must have changed too.
		assertNotEquals(Color.RED, color(0));
	}

	@Test
	public void medianColorAveragesWithTheAlpha2Neighbour() throws JerboaException {
		apply("e_Cube");
		apply("MakeRed", 0);
		apply("MedianColor", 0);
		// Red (255,0,0) and green (0,200,0) averaged per channel with integer division give
		// (127,100,0); all darts outside the face must stay green.
		assertFaceOfDart0(new Color(127, 100, 0));
	}

	@Test
	public void enlargeDoublesTheDistanceToTheBarycenter() throws JerboaException {
		apply("e_Cube");
		apply("Enlarge", 0);
		for (int i = 0; i < gmap.size(); i++)
			for (float c : new float[] { point(i).getX(), point(i).getY(), point(i).getZ() })
				assertEquals(c < 0 ? -2.5f : 7.5f, c, 1e-4f);
	}

	@Test
	public void chamferEdges() throws JerboaException {
		apply("e_Cube");
		apply("ChamferEdges", 0);
		// 192 is four times the cube's 48 darts.
		assertEquals(192, gmap.size());
		// 26 face sides: the 6 old faces, 12 new faces along the edges and 8 at the corners.
		assertEquals(26, count(JerboaOrbit.orbit(0, 1)));
		assertPoint(0.625f, 0, 0.625f, point(0));
		for (int i = 0; i < gmap.size(); i++)
			assertEquals(GREEN, color(i));
	}

	@Test
	public void chamferCorners() throws JerboaException {
		apply("e_Cube");
		apply("ChamferCorners", 0);
		// 144 is three times the cube's 48 darts.
		assertEquals(144, gmap.size());
		// 14 face sides: the 6 old faces and one new face per corner.
		assertEquals(14, count(JerboaOrbit.orbit(0, 1)));
		assertPoint(0.625f, 0, 0, point(0));
		int white = 0;
		for (int i = 0; i < gmap.size(); i++)
			white += color(i).equals(Color.WHITE) ? 1 : 0;
		// The 8 corner triangles have 6 darts each, so 48 darts are white.
		assertEquals(48, white);
	}

	@Test
	public void faceToConePutsTheApexAboveTheCentre() throws JerboaException {
		apply("d_Square");
		apply("FaceToCone", 0);
		// 32 darts: the square's 8 plus 4 triangles of 6 darts each.
		assertEquals(32, gmap.size());
		// From dart 0, alpha1 then alpha0 reaches the apex, which sits 5 above the square's centre
		// at (2.5, 2.5).
		assertPoint(2.5f, 5, 2.5f, point(dart(0).alpha(1).alpha(0).getID()));
	}

	@Test
	public void icositeHexagonScript() throws JerboaException {
		apply("d_IcositeHexagon");
		// These are the same dart and face counts that ChamferEdges gives on a cube, with 24
		// vertices.
		assertEquals(192, gmap.size());
		assertEquals(26, count(JerboaOrbit.orbit(0, 1)));
		assertEquals(24, count(JerboaOrbit.orbit(1, 2, 3)));
	}

	@Test
	public void aHookThatDoesNotMatchTheLeftSideChangesNothing() throws JerboaException {
		apply("e_Cube");
		// Dart 0 of a cube does not match ExtrudeDart's left side.
		assertFailsUnchanged("ExtrudeDart", 0);
	}

	@Test
	public void hooksWhoseOrbitsDifferInShapeChangeNothing() throws JerboaException {
		apply("NewDart");
		apply("d_Square");
		// Dart 0 is the lone NewDart and dart 1 belongs to the square, so the two hooked orbits
		// differ in shape.
		assertFailsUnchanged("Sew2", 0, 1);
	}

	@Test
	public void aMissingHookColumnChangesNothing() throws JerboaException {
		apply("e_Cube");
		// No hook column is given, though MakeRed needs one.
		assertFailsUnchanged("MakeRed");
	}
}
