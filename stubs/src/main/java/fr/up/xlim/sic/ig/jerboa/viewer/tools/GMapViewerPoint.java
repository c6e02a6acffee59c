// Stand-in for the outside viewer library, which no registry serves: where a dart is drawn.
package fr.up.xlim.sic.ig.jerboa.viewer.tools;

public class GMapViewerPoint extends GMapViewerTuple {

	public GMapViewerPoint(float x, float y, float z) {
		super(x, y, z);
	}
}
