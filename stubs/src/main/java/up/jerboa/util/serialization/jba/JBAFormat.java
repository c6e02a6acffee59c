// Stand-in for the outside modeling library, which no registry serves: a plain text map file of
// its own. Lines: "JBA <dimension>", the dart count, each dart's alphas; the embedding count,
// then per embedding "<name> <orbit> <type> <cells>" and per cell "<dart> <serialized value>".
package up.jerboa.util.serialization.jba;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import up.jerboa.core.JerboaDart;
import up.jerboa.core.JerboaEmbeddingInfo;
import up.jerboa.core.JerboaGMap;
import up.jerboa.core.JerboaOrbit;
import up.jerboa.core.util.JerboaModelerGeneric;
import up.jerboa.exception.JerboaException;
import up.jerboa.util.serialization.EmbeddingSerializationKind;
import up.jerboa.util.serialization.JerboaSerializeException;
import up.jerboa.util.serialization.JerboaSerializerMonitor;

public class JBAFormat {
	private final JerboaModelerGeneric modeler;
	private final JerboaSerializerMonitor monitor;
	private final JBAEmbeddingSerialization serializer;

	public JBAFormat(JerboaModelerGeneric modeler, JerboaSerializerMonitor monitor, JBAEmbeddingSerialization serializer) {
		this.modeler = modeler;
		this.monitor = monitor;
		this.serializer = serializer;
	}

	public void save(OutputStream output) throws JerboaSerializeException, JerboaException {
		if (serializer.kind() == EmbeddingSerializationKind.LOAD)
			throw fail("the serializer can't save");
		JerboaGMap gmap = modeler.getGMap();
		try (PrintWriter out = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8))) {
			out.println("JBA " + gmap.getDimension());
			out.println(gmap.size());
			for (int i = 0; i < gmap.size(); i++) {
				StringBuilder line = new StringBuilder();
				for (int a = 0; a <= gmap.getDimension(); a++)
					line.append(a == 0 ? "" : " ").append(gmap.getNode(i).alpha(a).getID());
				out.println(line);
			}
			out.println(modeler.getEmbeddings().size());
			for (JerboaEmbeddingInfo info : modeler.getEmbeddings()) {
				List<JerboaDart> cells = new ArrayList<>();
				Set<JerboaDart> done = new HashSet<>();
				for (int i = 0; i < gmap.size(); i++)
					if (!done.contains(gmap.getNode(i)) && gmap.getNode(i).ebd(info.getID()) != null) {
						done.addAll(gmap.orbit(gmap.getNode(i), info.getOrbit()));
						cells.add(gmap.getNode(i));
					}
				out.println(info.getName() + " " + info.getOrbit() + " " + info.getType().getName() + " " + cells.size());
				for (JerboaDart d : cells)
					out.println(d.getID() + " " + serializer.serialize(info, d.ebd(info.getID())));
			}
			if (out.checkError())
				throw fail("write error");
		}
		monitor.setMessage("Saved " + gmap.size() + " darts");
	}

	/** Reads the whole file first, so a malformed one leaves the map as it was. */
	public void load(InputStream input) throws JerboaSerializeException, JerboaException {
		if (serializer.kind() == EmbeddingSerializationKind.SAVE)
			throw fail("the serializer can't load");
		JerboaGMap gmap = modeler.getGMap();
		List<String> text = new ArrayList<>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine())
				text.add(line);
		} catch (IOException e) {
			throw fail(e.getMessage());
		}
		int[][] alphas;
		List<JerboaEmbeddingInfo> infos = new ArrayList<>();
		List<Integer> cells = new ArrayList<>();
		List<Object> values = new ArrayList<>();
		try {
			Iterator<String> lines = text.iterator();
			String[] header = lines.next().trim().split("\\s+");
			int dimension = Integer.parseInt(header[1]);
			if (!header[0].equals("JBA") || dimension > gmap.getDimension() || !serializer.manageDimension(dimension))
				throw fail("not a JBA file of dimension up to " + gmap.getDimension());
			alphas = new int[Integer.parseInt(lines.next().trim())][];
			for (int i = 0; i < alphas.length; i++) {
				String[] links = lines.next().trim().split("\\s+");
				alphas[i] = new int[dimension + 1];
				for (int a = 0; a <= dimension; a++)
					alphas[i][a] = Integer.parseInt(links[a]);
			}
			for (int i = 0; i < alphas.length; i++)
				for (int a = 0; a <= dimension; a++)
					if (alphas[alphas[i][a]][a] != i)
						throw fail("alpha" + a + " of dart " + i + " is not an involution");
			int embeddings = Integer.parseInt(lines.next().trim());
			for (int e = 0; e < embeddings; e++) {
				String[] ebd = lines.next().trim().split("\\s+");
				JerboaEmbeddingInfo info = serializer.searchCompatibleEmbedding(ebd[0], JerboaOrbit.parse(ebd[1]), ebd[2]);
				if (info == null)
					throw fail("no embedding for " + ebd[0]);
				for (int c = Integer.parseInt(ebd[3]); c > 0; c--) {
					String[] cell = lines.next().split(" ", 2);
					int dart = Integer.parseInt(cell[0]);
					if (dart < 0 || dart >= alphas.length)
						throw fail("no dart " + dart);
					values.add(serializer.unserialize(info, cell[1]));
					infos.add(info);
					cells.add(dart);
				}
			}
		} catch (RuntimeException e) {
			throw fail("malformed JBA file: " + e);
		}
		List<JerboaDart> darts = new ArrayList<>();
		for (int i = 0; i < alphas.length; i++)
			darts.add(gmap.addNode());
		for (int i = 0; i < alphas.length; i++)
			for (int a = 0; a < alphas[i].length; a++)
				darts.get(i).setAlpha(a, darts.get(alphas[i][a]));
		for (int c = 0; c < cells.size(); c++)
			for (JerboaDart d : gmap.orbit(darts.get(cells.get(c)), infos.get(c).getOrbit()))
				d.setEmbedding(infos.get(c).getID(), values.get(c));
		serializer.completeProcess(gmap, darts);
		monitor.setMessage("Loaded " + darts.size() + " darts");
	}

	private JerboaSerializeException fail(String message) {
		monitor.setMessage(message);
		return new JerboaSerializeException(message);
	}
}
