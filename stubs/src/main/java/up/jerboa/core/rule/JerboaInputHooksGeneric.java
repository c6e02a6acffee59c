// Stand-in for the outside modeling library, which no registry serves: input hooks filled column
// by column.
package up.jerboa.core.rule;

import java.util.ArrayList;
import java.util.List;

import up.jerboa.core.JerboaDart;
import up.jerboa.core.JerboaInputHooks;

public class JerboaInputHooksGeneric implements JerboaInputHooks {
	private final List<JerboaDart> cols = new ArrayList<>();

	public void addCol(JerboaDart dart) {
		cols.add(dart);
	}

	@Override
	public int sizeCol() {
		return cols.size();
	}

	@Override
	public JerboaDart dart(int col) {
		return cols.get(col);
	}
}
