// Stand-in for the outside modeling library, which no registry serves: an orbit, a list of alpha
// indices; in a right rule node -1 marks an alpha that is not kept.
package up.jerboa.core;

import java.util.Arrays;

public class JerboaOrbit {
	private final int[] alphas;

	private JerboaOrbit(int[] alphas) {
		this.alphas = alphas.clone();
	}

	public static JerboaOrbit orbit(int... alphas) {
		return new JerboaOrbit(alphas);
	}

	/** Reads the text of toString back, for example "<1,2,3>" or "<>". */
	public static JerboaOrbit parse(String text) {
		String inner = text.trim();
		if (!inner.startsWith("<") || !inner.endsWith(">"))
			throw new NumberFormatException("not an orbit: " + text);
		inner = inner.substring(1, inner.length() - 1).trim();
		if (inner.isEmpty())
			return orbit();
		return new JerboaOrbit(Arrays.stream(inner.split(",")).mapToInt(s -> Integer.parseInt(s.trim())).toArray());
	}

	public int size() {
		return alphas.length;
	}

	public int get(int i) {
		return alphas[i];
	}

	public boolean contains(int alpha) {
		for (int a : alphas)
			if (a == alpha)
				return true;
		return false;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("<");
		for (int i = 0; i < alphas.length; i++)
			sb.append(i == 0 ? "" : ",").append(alphas[i]);
		return sb.append(">").toString();
	}
}
