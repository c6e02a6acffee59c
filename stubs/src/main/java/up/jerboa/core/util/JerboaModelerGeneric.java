// Stand-in for the outside modeling library, which no registry serves: a modeler, its embeddings
// numbered in order, its rules by name, and its map.
package up.jerboa.core.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import up.jerboa.core.JerboaEmbeddingInfo;
import up.jerboa.core.JerboaGMap;
import up.jerboa.core.JerboaRuleOperation;

public class JerboaModelerGeneric {
	private final int dimension;
	private final List<JerboaEmbeddingInfo> embeddings = new ArrayList<>();
	private final List<JerboaRuleOperation> rules = new ArrayList<>();
	private JerboaGMap gmap;

	public JerboaModelerGeneric(int dimension) {
		this.dimension = dimension;
	}

	public void registerEbdsAndResetGMAP(JerboaEmbeddingInfo... ebds) {
		embeddings.addAll(Arrays.asList(ebds));
		for (int i = 0; i < embeddings.size(); i++)
			embeddings.get(i).setID(i);
		gmap = new JerboaGMap(dimension, embeddings);
	}

	public void registerRule(JerboaRuleOperation rule) {
		rules.add(rule);
	}

	public JerboaRuleOperation getRule(String name) {
		return rules.stream().filter(r -> r.getName().equals(name)).findFirst().orElse(null);
	}

	public List<JerboaRuleOperation> getRules() {
		return rules;
	}

	public List<JerboaEmbeddingInfo> getEmbeddings() {
		return embeddings;
	}

	public JerboaGMap getGMap() {
		return gmap;
	}
}
