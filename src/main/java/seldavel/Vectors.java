package seldavel;

import seldavel.embeddings.Points;

/**
 * A displacement in space, added to a point by new Points(point, vector).
 */
public class Vectors {

	/**
	 * A Vectors has no setters, so its components keep the values passed to the constructor.
	 */
	private float x;
	private float y;
	private float z;

	public Vectors(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Asks the user for the three components in a dialog; Cancel stops the rule.
	 */
	public static Vectors askForVector() {
		float[] xyz = Points.askForNumbers("Vector x y z:");
		return new Vectors(xyz[0], xyz[1], xyz[2]);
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
