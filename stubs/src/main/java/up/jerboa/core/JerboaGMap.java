// Stand-in for the outside modeling library, which no registry serves: a generalized map, the
// darts numbered 0, 1, ... in creation order.
package up.jerboa.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class JerboaGMap {
	private final int dimension;
	private final List<JerboaEmbeddingInfo> embeddings;
	private final List<JerboaDart> darts = new ArrayList<>();

	public JerboaGMap(int dimension, List<JerboaEmbeddingInfo> embeddings) {
		this.dimension = dimension;
		this.embeddings = embeddings;
	}

	public int getDimension() {
		return dimension;
	}

	public int size() {
		return darts.size();
	}

	public JerboaDart getNode(int i) {
		return darts.get(i);
	}

	/** A new dart, free on every alpha, with no values. */
	public JerboaDart addNode() {
		JerboaDart dart = new JerboaDart(darts.size(), dimension, embeddings.size());
		darts.add(dart);
		return dart;
	}

	/** The darts of the orbit of dart, breadth first; -1 in the orbit is skipped. */
	public List<JerboaDart> orbit(JerboaDart dart, JerboaOrbit orbit) {
		Set<JerboaDart> met = new LinkedHashSet<>();
		ArrayDeque<JerboaDart> queue = new ArrayDeque<>();
		met.add(dart);
		queue.add(dart);
		while (!queue.isEmpty()) {
			JerboaDart d = queue.poll();
			for (int i = 0; i < orbit.size(); i++) {
				if (orbit.get(i) >= 0 && met.add(d.alpha(orbit.get(i))))
					queue.add(d.alpha(orbit.get(i)));
			}
		}
		return new ArrayList<>(met);
	}

	/**
	 * One value of the named embedding per cell met in the orbit of dart, in the order met; the
	 * cells are the orbits of the alphas common to both orbits.
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> collect(JerboaDart dart, JerboaOrbit orbit, String ebdName) {
		JerboaEmbeddingInfo info = embeddings.stream().filter(e -> e.getName().equals(ebdName)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("no embedding " + ebdName));
		int[] common = new int[orbit.size()];
		int n = 0;
		for (int i = 0; i < orbit.size(); i++)
			if (orbit.get(i) >= 0 && info.getOrbit().contains(orbit.get(i)))
				common[n++] = orbit.get(i);
		JerboaOrbit cell = JerboaOrbit.orbit(java.util.Arrays.copyOf(common, n));
		List<T> values = new ArrayList<>();
		Set<JerboaDart> done = new HashSet<>();
		for (JerboaDart d : orbit(dart, orbit)) {
			if (done.contains(d))
				continue;
			done.addAll(orbit(d, cell));
			values.add((T) d.ebd(info.getID()));
		}
		return values;
	}
}
