// Stand-in for the outside modeling library, which no registry serves: a pair type that the
// project only names.
package up.jerboa.core.util;

/**
 * This stub holds no values, unlike the library's Pair, which holds a left and a right one.
 */
public class Pair<L, R> {
}
