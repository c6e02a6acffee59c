/*
 * Connects the modeler to the GMapViewer. For each dart it gives the viewer a color and a
 * coordinate, read from the modeler's color and point embeddings. It loads and saves JBA files
 * chosen in a file dialog. It also passes itself to JBAFormat as the embedding serializer, so each
 * load or save calls back into searchCompatibleEmbedding, serialize and unserialize. Only the
 * embeddings named "point" and "color" are handled, and any other name throws
 * JerboaRuntimeException. Undo, normals, orientation, duplication and command-line parsing all
 * report false or return null.
 */
package seldavel;

import fr.up.xlim.sic.ig.jerboa.trigger.tools.JerboaMonitorInfo;
import fr.up.xlim.sic.ig.jerboa.viewer.GMapViewer;
import fr.up.xlim.sic.ig.jerboa.viewer.tools.GMapViewerBridge;
import fr.up.xlim.sic.ig.jerboa.viewer.tools.GMapViewerColor;
import fr.up.xlim.sic.ig.jerboa.viewer.tools.GMapViewerPoint;
import fr.up.xlim.sic.ig.jerboa.viewer.tools.GMapViewerTuple;
import fr.up.xlim.sic.ig.jerboa.viewer.tools.JerboaMonitorInfoBridgeSerializerMonitor;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import seldavel.embeddings.Points;
import seldavel.modeler.Modeler;

import up.jerboa.core.JerboaDart;
import up.jerboa.core.JerboaEmbeddingInfo;
import up.jerboa.core.JerboaGMap;
import up.jerboa.core.JerboaOrbit;
import up.jerboa.core.util.Pair;
import up.jerboa.exception.JerboaException;
import up.jerboa.exception.JerboaGMapDuplicateException;
import up.jerboa.exception.JerboaRuntimeException;
import up.jerboa.util.serialization.EmbeddingSerializationKind;
import up.jerboa.util.serialization.JerboaSerializeException;
import up.jerboa.util.serialization.jba.JBAEmbeddingSerialization;
import up.jerboa.util.serialization.jba.JBAFormat;

public class Bridge implements GMapViewerBridge, JBAEmbeddingSerialization {

	private Modeler modeler;
	/**
	 * The color embedding is cached once in the constructor, and its ID is what colors() uses to
	 * read each dart's value.
	 */
	private JerboaEmbeddingInfo ebdColor;
	private int ebdColorID;
	
	public Bridge(Modeler modeler) {
		this.modeler = modeler;
		this.ebdColor = modeler.getColor();
		this.ebdColorID = ebdColor.getID();
	}

	@Override
	public boolean canUndo() {
		return false;
	}

	@Override
	public GMapViewerColor colors(JerboaDart dart) {
		// The cast assumes the color embedding holds java.awt.Color values, which is what
		// unserialize and the ChangeColor rule both produce.
		Color c = (Color)dart.ebd(ebdColorID);
		return new GMapViewerColor(c);
	}

	@Override
	public GMapViewerPoint coords(JerboaDart dart) {
		// Unlike the color, the point embedding ID is fetched from the modeler on every call.
		Points p = (Points)dart.ebd(modeler.getPoint().getID());
		return new GMapViewerPoint(p.getX(), p.getY(), p.getZ());
	}

	@Override
	public JerboaGMap duplicate(JerboaGMap gmap) throws JerboaGMapDuplicateException {
		return null;
	}

	@Override
	public List<Pair<String, String>> getCommandLineHelper() {
		return null;
	}

	@Override
	public boolean getOrient(JerboaDart dart) {
		return false;
	}

	@Override
	public boolean hasColor() {
		return true;
	}

	@Override
	public boolean hasNormal() {
		return false;
	}

	@Override
	public boolean hasOrient() {
		return false;
	}

	@Override
	public void load(GMapViewer viewer, JerboaMonitorInfo monitorInfo) {
		final JerboaMonitorInfoBridgeSerializerMonitor monitor = new JerboaMonitorInfoBridgeSerializerMonitor(monitorInfo);
		// Passing this bridge as the serializer makes the reader turn each stored embedding string
		// into an object through unserialize below.
		final JBAFormat jbaformat = new JBAFormat(modeler, monitor, this);
		final JFileChooser filec = new JFileChooser();
		final FileNameExtensionFilter jbaext = new FileNameExtensionFilter("JBA file", "jba");
		filec.setFileFilter(jbaext);
		// The JBA filter becomes the active filter and is also listed among the choosable ones.
		filec.addChoosableFileFilter(jbaext);
	    // If the dialog is cancelled, nothing is loaded. Failures below are only printed to
	    // standard error and are not reported to the viewer.
	    if (filec.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
	    	try {
				InputStream input = new FileInputStream(filec.getSelectedFile());
				jbaformat.load(input);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (JerboaSerializeException e) {
				e.printStackTrace();
			} catch (JerboaException e) {
				e.printStackTrace();
			}
	    }
	}

	@Override
	public GMapViewerTuple normals(JerboaDart dart) {
		return null;
	}

	@Override
	public boolean parseCommandLine(PrintStream out, String line) {
		return false;
	}
	
	@Override
	public void save(GMapViewer viewer, JerboaMonitorInfo monitorInfo) {
		final JerboaMonitorInfoBridgeSerializerMonitor monitor = new JerboaMonitorInfoBridgeSerializerMonitor(monitorInfo);
		// Saving runs each embedding value through serialize below.
		final JBAFormat jbaformat = new JBAFormat(modeler, monitor, this);
		final JFileChooser filec = new JFileChooser();
		final FileNameExtensionFilter jbaext = new FileNameExtensionFilter("JBA file", "jba");
		filec.setFileFilter(jbaext);
		filec.addChoosableFileFilter(jbaext);
	    if (filec.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
	    	try {
				OutputStream output = new FileOutputStream(filec.getSelectedFile());
				jbaformat.save(output);
			} catch (FileNotFoundException e) {
				// A file that cannot be opened for writing is the one failure also shown through
				// the monitor message.
				monitorInfo.setMessage(e.getMessage());
				e.printStackTrace();
			} catch (JerboaSerializeException e) {
				e.printStackTrace();
			} catch (JerboaException e) {
				e.printStackTrace();
			}
	    }
	}
	
	//JBAEmbeddingSerialization
	@Override
	public void completeProcess(JerboaGMap gmap, List<JerboaDart> darts) throws JerboaException { }

	@Override
	public EmbeddingSerializationKind kind() {
		// The same serializer is used for both saving and loading.
		return EmbeddingSerializationKind.SAVEANDLOAD;
	}

	@Override
	public boolean manageDimension(int dimension) {
		// Every dimension is accepted.
		return true;
	}

	@Override
	public JerboaEmbeddingInfo searchCompatibleEmbedding(String ebdname, JerboaOrbit ebdorbit, String ebdtype) {
		// Embeddings are matched by name alone, and the orbit and type read from the file are not
		// checked.
		switch(ebdname) {
			case "point" : return modeler.getPoint();
			case "color" : return modeler.getColor(); 
		}
		throw new JerboaRuntimeException("Embedding not found");
	}

	@Override
	public CharSequence serialize(JerboaEmbeddingInfo ebd, Object value) {
		switch(ebd.getName()) {
			case "point" : { 
				Points p = (Points)value;
				// Coordinates are written separated by spaces. For example, the point (1, 2, 3)
				// becomes "1.0 2.0 3.0", which unserialize splits back into three tokens.
				return p.getX() + " " + p.getY() + " " + p.getZ();
			}
			case "color" : {
				Color c = (Color)value;
				// getRGB packs alpha, red, green and blue into one int. Opaque red gives
				// 0xFFFF0000, written as "-65536".
				return c.getRGB()+"";
			} 
		}
		throw new JerboaRuntimeException("!!!");
	}

	@Override
	public Object unserialize(JerboaEmbeddingInfo ebd, String value) {
		switch(ebd.getName()) {
			case "point" : {
				// StringTokenizer splits on whitespace. Fewer than three tokens throws
				// NoSuchElementException, and a token that is not a number throws
				// NumberFormatException.
				StringTokenizer st = new StringTokenizer(value);
				float x = Float.parseFloat(st.nextToken());
				float y = Float.parseFloat(st.nextToken());
				float z = Float.parseFloat(st.nextToken());
				return new Points(x,y,z);
			}
			case "color" : {
				// new Color(int) uses only the red, green and blue bits and makes an opaque color.
				// So "-65536" comes back as opaque red, and any alpha in the saved value is
				// dropped.
				return new Color(Integer.parseInt(value));
			} 
		}
		throw new JerboaRuntimeException("!!!");
	}

}
