// Stand-in for the outside viewer library, which no registry serves: three coordinates.
package fr.up.xlim.sic.ig.jerboa.viewer.tools;

public class GMapViewerTuple {
	private final float x, y, z;

	public GMapViewerTuple(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float x() {
		return x;
	}

	public float y() {
		return y;
	}

	public float z() {
		return z;
	}
}
