// Stand-in for the outside modeling library, which no registry serves: a dart, numbered in the
// order of creation, with its alpha links (itself when free) and one value per embedding.
package up.jerboa.core;

public class JerboaDart {
	private final int id;
	private final JerboaDart[] alphas;
	private final Object[] ebds;

	JerboaDart(int id, int dimension, int embeddings) {
		this.id = id;
		this.alphas = new JerboaDart[dimension + 1];
		this.ebds = new Object[embeddings];
		java.util.Arrays.fill(alphas, this);
	}

	public int getID() {
		return id;
	}

	public JerboaDart alpha(int i) {
		return alphas[i];
	}

	/** Sets alpha i one way only; callers keep the involution. */
	public void setAlpha(int i, JerboaDart dart) {
		alphas[i] = dart;
	}

	public Object ebd(int id) {
		return ebds[id];
	}

	public void setEmbedding(int id, Object value) {
		ebds[id] = value;
	}
}
