/*
 * Checks the geometry and topology made by CreateDart, the extrusion rules and the square and cube
 * scripts. It compares dart counts, orbit counts and the set of point strings, and checks through
 * assertMoved that extruded darts sit at their source points moved by the given vector.
 */
package seldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import seldavel.embeddings.Points;
import seldavel.modeler.Lesson1.CreateDart;
import seldavel.modeler.Lesson6.ExtrudeDart;
import seldavel.modeler.Lesson6.ExtrudeEdge;
import seldavel.modeler.Lesson6.ExtrudeFace;

import up.jerboa.core.JerboaOrbit;
import up.jerboa.core.JerboaRuleResult;
import up.jerboa.exception.JerboaException;

/** Points and Vectors through the creation and extrusion rules and the scripts built on them. */
public class PointsAndExtrusionTest extends ModelerTestBase {

	/**
	 * A TreeSet keeps one string per distinct position, so the darts of one vertex count once, and
	 * the result can be compared with Set.of in any order.
	 */
	private Set<String> points() {
		Set<String> points = new TreeSet<>();
		for (int i = 0; i < gmap.size(); i++)
			points.add(point(i).getX() + " " + point(i).getY() + " " + point(i).getZ());
		return points;
	}

	/** Each dart of node 1 of the result stands at its row's dart of node 0 moved by v. */
	private void assertMoved(JerboaRuleResult res, int node, float x, float y, float z) {
		// Rows of the result line up across nodes: row r of node 0 and row r of the given node
		// come from the same matched dart.
		for (int r = 0; r < res.get(0).size(); r++) {
			Points from = point(res.get(0).get(r).getID());
			assertPoint(from.getX() + x, from.getY() + y, from.getZ() + z, point(res.get(node).get(r).getID()));
		}
	}

	@Test
	public void createDartAtAGivenPoint() throws JerboaException {
		((CreateDart) modeler.getRule("CreateDart")).applyRule(gmap, new Points(1, 2, 3), false);
		assertEquals(1, gmap.size());
		assertPoint(1, 2, 3, point(0));
		assertEquals(new Color(0, 200, 0), color(0));
		// Every alpha loops back to the dart itself, so the new dart is isolated.
		for (int a = 0; a <= 3; a++)
			assertSame(dart(0), dart(0).alpha(a));
	}

	@Test
	public void extrudeDart() throws JerboaException {
		((CreateDart) modeler.getRule("CreateDart")).applyRule(gmap, new Points(1, 2, 3), false);
		((ExtrudeDart) modeler.getRule("ExtrudeDart")).applyRule(gmap, dart(0), new Vectors(1, 0, 0), false);
		assertEquals(2, gmap.size());
		assertSame(dart(1), dart(0).alpha(0));
		// (1, 2, 3) moved by (1, 0, 0) gives (2, 2, 3).
		assertPoint(2, 2, 3, point(1));
	}

	@Test
	public void extrudeEdge() throws JerboaException {
		((CreateDart) modeler.getRule("CreateDart")).applyRule(gmap, new Points(1, 2, 3), false);
		((ExtrudeDart) modeler.getRule("ExtrudeDart")).applyRule(gmap, dart(0), new Vectors(1, 0, 0), false);
		JerboaRuleResult res = ((ExtrudeEdge) modeler.getRule("ExtrudeEdge")).applyRule(gmap, dart(0), new Vectors(0, 0, 2), false);
		// Extruding the 2-dart edge builds one quad face of 8 darts.
		assertEquals(8, gmap.size());
		assertMoved(res, 2, 0, 0, 2);
		// The two original points and their copies moved 2 along z, from 3 to 5.
		assertEquals(Set.of("1.0 2.0 3.0", "2.0 2.0 3.0", "1.0 2.0 5.0", "2.0 2.0 5.0"), points());
		assertEquals(1, count(JerboaOrbit.orbit(0, 1)));
	}

	@Test
	public void extrudeFace() throws JerboaException {
		apply("d_Square");
		JerboaRuleResult res = ((ExtrudeFace) modeler.getRule("ExtrudeFace")).applyRule(gmap, dart(0), new Vectors(0, 3, 0), false);
		// A closed cube of 6 faces with 8 darts each gives 48 darts.
		assertEquals(48, gmap.size());
		// Node 5 holds the darts at node 0's points moved 3 along y.
		assertMoved(res, 5, 0, 3, 0);
		assertEquals(6, count(JerboaOrbit.orbit(0, 1)));
		// The base face is now sewn on alpha2 to the side faces.
		((ExtrudeFace) modeler.getRule("ExtrudeFace")).setAskUser(false);
		// Matching snapshots show that the refused match left all 48 darts unchanged.
		assertFailsUnchanged("ExtrudeFace", 0);
	}

	@Test
	public void squareScript() throws JerboaException {
		apply("d_Square");
		// A square of 4 edges with 2 darts each gives 8 darts.
		assertEquals(8, gmap.size());
		assertEquals(1, count(JerboaOrbit.orbit(0, 1)));
		assertEquals(Set.of("0.0 0.0 0.0", "5.0 0.0 0.0", "0.0 0.0 5.0", "5.0 0.0 5.0"), points());
	}

	@Test
	public void cubeScript() throws JerboaException {
		apply("e_Cube");
		assertEquals(48, gmap.size());
		// The orbit <1,2,3> is a vertex, so a cube gives 8.
		assertEquals(8, count(JerboaOrbit.orbit(1, 2, 3)));
		Set<String> corners = new TreeSet<>();
		// Building every mix of 0 and 5 on each axis gives the 8 corners, written in the same
		// float format as points().
		for (float x : new float[] { 0, 5 })
			for (float y : new float[] { 0, 5 })
				for (float z : new float[] { 0, 5 })
					corners.add(x + " " + y + " " + z);
		assertEquals(corners, points());
	}
}
