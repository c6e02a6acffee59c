// Stand-in for the outside viewer library, which no registry serves: where progress messages go.
package fr.up.xlim.sic.ig.jerboa.trigger.tools;

public interface JerboaMonitorInfo {
	void setMessage(String message);
}
