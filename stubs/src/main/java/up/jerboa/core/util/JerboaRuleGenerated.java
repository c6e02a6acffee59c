// Stand-in for the outside modeling library, which no registry serves: a rule given by its left
// and right nodes. applyRule matches the hooked orbits row by row, computes every expression on
// the map as it was, rewrites the links and spreads each value over its embedding's orbit.
package up.jerboa.core.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import up.jerboa.core.JerboaDart;
import up.jerboa.core.JerboaEmbeddingInfo;
import up.jerboa.core.JerboaGMap;
import up.jerboa.core.JerboaInputHooks;
import up.jerboa.core.JerboaOrbit;
import up.jerboa.core.JerboaRuleOperation;
import up.jerboa.core.JerboaRuleResult;
import up.jerboa.core.rule.JerboaRowPattern;
import up.jerboa.core.rule.JerboaRuleExpression;
import up.jerboa.core.rule.JerboaRuleNode;
import up.jerboa.exception.JerboaException;

public abstract class JerboaRuleGenerated extends JerboaRuleOperation {
	protected final List<JerboaRuleNode> left = new ArrayList<>();
	protected final List<JerboaRuleNode> right = new ArrayList<>();
	protected final List<JerboaRuleNode> hooks = new ArrayList<>();

	protected JerboaRuleGenerated(JerboaModelerGeneric modeler, String name, String category) {
		super(modeler, name, category);
	}

	/** The engine reads the nodes as they are when a rule is applied: nothing to prepare. */
	protected void computeEfficientTopoStructure() {
	}

	protected void computeSpreadOperation() {
	}

	public boolean hasMidprocess() {
		return false;
	}

	public boolean midprocess(JerboaGMap gmap, List<JerboaRowPattern> leftPattern) throws JerboaException {
		return true;
	}

	public boolean hasPostprocess() {
		return false;
	}

	public void postprocess(JerboaGMap gmap, JerboaRuleResult res) throws JerboaException {
	}

	@Override
	public JerboaRuleResult applyRule(JerboaGMap gmap, JerboaInputHooks input) throws JerboaException {
		if (input.sizeCol() < hooks.size())
			throw new JerboaException(getName() + " needs " + hooks.size() + " hook(s), " + input.sizeCol() + " given");
		List<JerboaDart[]> rows = new ArrayList<>();
		int[][] next = match(gmap, input, rows);
		List<JerboaRowPattern> patterns = new ArrayList<>();
		for (JerboaDart[] row : rows)
			patterns.add(new JerboaRowPattern(row));
		if (hasMidprocess() && !midprocess(gmap, patterns))
			throw new JerboaException(getName() + " stopped by its midprocess");

		Object[][][] values = new Object[right.size()][][];
		for (int i = 0; i < right.size(); i++) {
			JerboaRuleExpression[] exprs = right.get(i).getExpressions();
			values[i] = new Object[exprs.length][rows.size()];
			for (int e = 0; e < exprs.length; e++)
				for (int r = 0; r < rows.size(); r++)
					values[i][e][r] = exprs[e].compute(gmap, this, patterns.get(r), right.get(i));
		}

		List<List<JerboaDart>> darts = new ArrayList<>();
		for (int i = 0; i < right.size(); i++) {
			List<JerboaDart> node = new ArrayList<>();
			for (int r = 0; r < rows.size(); r++)
				node.add(reverseAssoc(i) >= 0 ? rows.get(r)[reverseAssoc(i)] : gmap.addNode());
			darts.add(node);
		}
		Set<JerboaDart> touched = relink(gmap, rows.size(), next, darts);
		for (JerboaEmbeddingInfo info : modeler.getEmbeddings())
			spread(gmap, info, rows.size(), values, darts, touched);
		return new JerboaRuleResult(darts);
	}

	/** Fills rows from the hooks and gives, for each row and orbit position, the row it reaches. */
	private int[][] match(JerboaGMap gmap, JerboaInputHooks input, List<JerboaDart[]> rows) throws JerboaException {
		if (left.isEmpty()) {
			rows.add(new JerboaDart[0]);
			return new int[1][0];
		}
		JerboaOrbit orbit = left.get(0).getOrbit();
		Map<JerboaDart, Integer> rowOf = new HashMap<>();
		JerboaDart[] first = new JerboaDart[left.size()];
		for (int n = 0; n < left.size(); n++)
			first[n] = input.dart(hooks.indexOf(left.get(n)));
		addRow(rows, rowOf, first);
		ArrayDeque<Integer> queue = new ArrayDeque<>();
		queue.add(0);
		while (!queue.isEmpty()) {
			JerboaDart[] row = rows.get(queue.poll());
			for (int j = 0; j < orbit.size(); j++) {
				JerboaDart[] step = new JerboaDart[row.length];
				for (int n = 0; n < row.length; n++)
					step[n] = row[n].alpha(orbit.get(j));
				Integer known = rowOf.get(step[0]);
				if (known == null || !java.util.Arrays.equals(rows.get(known), step))
					queue.add(addRow(rows, rowOf, step));
			}
		}
		int[][] next = new int[rows.size()][orbit.size()];
		for (int r = 0; r < rows.size(); r++) {
			for (int j = 0; j < orbit.size(); j++)
				next[r][j] = rowOf.get(rows.get(r)[0].alpha(orbit.get(j)));
			for (int n = 0; n < left.size(); n++)
				for (int a = 0; a <= gmap.getDimension(); a++) {
					JerboaRuleNode other = left.get(n).alpha(a);
					if (other != null && rows.get(r)[n].alpha(a) != rows.get(r)[left.indexOf(other)])
						throw new JerboaException(getName() + ": dart " + rows.get(r)[n].getID()
								+ " does not match the rule's alpha" + a + " arc");
				}
		}
		return next;
	}

	private int addRow(List<JerboaDart[]> rows, Map<JerboaDart, Integer> rowOf, JerboaDart[] row) throws JerboaException {
		for (JerboaDart dart : row)
			if (rowOf.put(dart, rows.size()) != null)
				throw new JerboaException(getName() + ": the hooked orbits differ in shape or overlap at dart " + dart.getID());
		rows.add(row);
		return rows.size() - 1;
	}

	/** Sets the links that the right nodes give; returns every dart whose cells may have changed. */
	private Set<JerboaDart> relink(JerboaGMap gmap, int rowCount, int[][] next, List<List<JerboaDart>> darts) {
		int alphas = gmap.getDimension() + 1;
		Map<JerboaDart, JerboaDart[]> links = new LinkedHashMap<>();
		for (int i = 0; i < right.size(); i++) {
			JerboaRuleNode node = right.get(i);
			for (int r = 0; r < rowCount; r++) {
				JerboaDart[] link = new JerboaDart[alphas];
				for (int a = 0; a < alphas; a++)
					if (node.alpha(a) != null)
						link[a] = darts.get(right.indexOf(node.alpha(a))).get(r);
				for (int j = 0; j < node.getOrbit().size(); j++)
					if (node.getOrbit().get(j) >= 0)
						link[node.getOrbit().get(j)] = darts.get(i).get(next[r][j]);
				links.put(darts.get(i).get(r), link);
			}
		}
		Set<JerboaDart> touched = new LinkedHashSet<>(links.keySet());
		for (Map.Entry<JerboaDart, JerboaDart[]> e : links.entrySet())
			for (int a = 0; a < alphas; a++) {
				JerboaDart old = e.getKey().alpha(a);
				if (e.getValue()[a] != null && old != e.getValue()[a]
						&& (!links.containsKey(old) || links.get(old)[a] == null)) {
					old.setAlpha(a, old);
					touched.add(old);
				}
			}
		for (Map.Entry<JerboaDart, JerboaDart[]> e : links.entrySet())
			for (int a = 0; a < alphas; a++)
				if (e.getValue()[a] != null)
					e.getKey().setAlpha(a, e.getValue()[a]);
		return touched;
	}

	/**
	 * Sets each computed value of the embedding on the orbit of its dart, row by row and node by
	 * node, the first one winning; every other touched orbit gets the first value met in it.
	 */
	private void spread(JerboaGMap gmap, JerboaEmbeddingInfo info, int rowCount, Object[][][] values, List<List<JerboaDart>> darts,
			Set<JerboaDart> touched) {
		Set<JerboaDart> covered = new HashSet<>();
		for (int r = 0; r < rowCount; r++)
			for (int i = 0; i < right.size(); i++) {
				JerboaRuleExpression[] exprs = right.get(i).getExpressions();
				for (int e = 0; e < exprs.length; e++)
					if (exprs[e].getEmbedding() == info.getID() && !covered.contains(darts.get(i).get(r)))
						setOnOrbit(gmap, info, darts.get(i).get(r), values[i][e][r], covered);
			}
		for (JerboaDart dart : touched)
			if (!covered.contains(dart)) {
				Object value = null;
				for (JerboaDart d : gmap.orbit(dart, info.getOrbit()))
					if (value == null)
						value = d.ebd(info.getID());
				setOnOrbit(gmap, info, dart, value, covered);
			}
	}

	private void setOnOrbit(JerboaGMap gmap, JerboaEmbeddingInfo info, JerboaDart dart, Object value, Set<JerboaDart> covered) {
		for (JerboaDart d : gmap.orbit(dart, info.getOrbit())) {
			d.setEmbedding(info.getID(), value);
			covered.add(d);
		}
	}
}
