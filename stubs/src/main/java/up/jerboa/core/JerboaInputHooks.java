// Stand-in for the outside modeling library, which no registry serves: the darts a rule is
// applied to, one column per hook node.
package up.jerboa.core;

public interface JerboaInputHooks {
	int sizeCol();

	JerboaDart dart(int col);
}
