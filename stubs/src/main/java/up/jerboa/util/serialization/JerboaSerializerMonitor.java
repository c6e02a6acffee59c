// Stand-in for the outside modeling library, which no registry serves: where a file format
// reports its progress.
package up.jerboa.util.serialization;

public interface JerboaSerializerMonitor {
	void setMessage(String message);
}
