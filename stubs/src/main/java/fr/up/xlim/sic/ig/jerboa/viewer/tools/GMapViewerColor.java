// Stand-in for the outside viewer library, which no registry serves: the colour a dart is drawn in.
package fr.up.xlim.sic.ig.jerboa.viewer.tools;

import java.awt.Color;

public class GMapViewerColor {
	private final Color color;

	public GMapViewerColor(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}
}
