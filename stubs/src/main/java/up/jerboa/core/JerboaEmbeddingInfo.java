// Stand-in for the outside modeling library, which no registry serves: an embedding, a value of
// one type shared by every dart of an orbit; its ID is its place in the modeler's list.
package up.jerboa.core;

public class JerboaEmbeddingInfo {
	private final String name;
	private final JerboaOrbit orbit;
	private final Class<?> type;
	private int id = -1;

	public JerboaEmbeddingInfo(String name, JerboaOrbit orbit, Class<?> type) {
		this.name = name;
		this.orbit = orbit;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public JerboaOrbit getOrbit() {
		return orbit;
	}

	public Class<?> getType() {
		return type;
	}

	public int getID() {
		return id;
	}

	public void setID(int id) {
		this.id = id;
	}
}
