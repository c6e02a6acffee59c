// Stand-in for the outside viewer library, which no registry serves: what the viewer asks of the
// program, the methods that seldavel.Bridge overrides.
package fr.up.xlim.sic.ig.jerboa.viewer.tools;

import fr.up.xlim.sic.ig.jerboa.trigger.tools.JerboaMonitorInfo;
import fr.up.xlim.sic.ig.jerboa.viewer.GMapViewer;

import java.io.PrintStream;
import java.util.List;

import up.jerboa.core.JerboaDart;
import up.jerboa.core.JerboaGMap;
import up.jerboa.core.util.Pair;
import up.jerboa.exception.JerboaGMapDuplicateException;

public interface GMapViewerBridge {
	boolean canUndo();

	GMapViewerColor colors(JerboaDart dart);

	GMapViewerPoint coords(JerboaDart dart);

	JerboaGMap duplicate(JerboaGMap gmap) throws JerboaGMapDuplicateException;

	List<Pair<String, String>> getCommandLineHelper();

	boolean getOrient(JerboaDart dart);

	boolean hasColor();

	boolean hasNormal();

	boolean hasOrient();

	void load(GMapViewer viewer, JerboaMonitorInfo monitorInfo);

	GMapViewerTuple normals(JerboaDart dart);

	boolean parseCommandLine(PrintStream out, String line);

	void save(GMapViewer viewer, JerboaMonitorInfo monitorInfo);
}
