package seldavel.embeddings;

import java.util.List;

import javax.swing.JOptionPane;

import seldavel.Vectors;

import up.jerboa.exception.JerboaRuntimeException;

/**
 * The point embedding: the position shared by all darts of a vertex.
 */
public class Points {

	private float x;
	private float y;
	private float z;

	/**
	 * The origin (0,0,0); Enlarge starts its barycenter from it before centerPoint overwrites all
	 * three values.
	 */
	public Points() {
		this(0f, 0f, 0f);
	}

	public Points(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * A new object with the same values, so a rule can give a point to other darts without sharing
	 * this instance.
	 */
	public Points(Points p) {
		this(p.x, p.y, p.z);
	}

	/**
	 * The point p moved by the vector v.
	 */
	public Points(Points p, Vectors v) {
		this(p.x + v.getX(), p.y + v.getY(), p.z + v.getZ());
	}

	/**
	 * Makes this point the average of the listed points.
	 */
	public void centerPoint(List<Points> points) {
		float sx = 0, sy = 0, sz = 0;
		for (Points p : points) {
			sx += p.x;
			sy += p.y;
			sz += p.z;
		}
		// An empty list gives 0/0, so every coordinate becomes NaN and no exception is thrown. For
		// example, (0,0,0) and (2,4,0) give (1,2,0).
		x = sx / points.size();
		y = sy / points.size();
		z = sz / points.size();
	}

	/**
	 * Makes this point c + (corner - c) * factor, where c is the average of the listed points.
	 */
	public void distFromCorner(List<Points> points, Points corner, double factor) {
		centerPoint(points);
		// Factor 0 gives the centre and 1 gives the corner; centre (0,0,0), corner (4,0,0) and
		// factor 0.5 give (2,0,0).
		x = (float) (x + (corner.x - x) * factor);
		y = (float) (y + (corner.y - y) * factor);
		z = (float) (z + (corner.z - z) * factor);
	}

	/**
	 * Asks the user for the coordinates in a dialog; Cancel stops the rule.
	 */
	public static Points askForCoords() {
		float[] xyz = askForNumbers("Point x y z:");
		return new Points(xyz[0], xyz[1], xyz[2]);
	}

	/**
	 * Asks for three numbers separated by spaces until they are given; Cancel throws a
	 * JerboaRuntimeException, which stops the rule before it changes the map.
	 */
	public static float[] askForNumbers(String message) {
		while (true) {
			String answer = JOptionPane.showInputDialog(message);
			if (answer == null)
				throw new JerboaRuntimeException("Cancelled");
			// Runs of spaces and surrounding blanks are accepted, so " 1  2 3 " works; an empty
			// answer splits into one part and the dialog asks again.
			String[] parts = answer.trim().split("\\s+");
			try {
				if (parts.length == 3)
					return new float[] { Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), Float.parseFloat(parts[2]) };
			} catch (NumberFormatException e) {
				// asks again
			}
		}
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}
}
