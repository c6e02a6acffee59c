// Stand-in for the outside viewer library, which no registry serves: hands a file format's
// progress messages to the viewer's monitor.
package fr.up.xlim.sic.ig.jerboa.viewer.tools;

import fr.up.xlim.sic.ig.jerboa.trigger.tools.JerboaMonitorInfo;

import up.jerboa.util.serialization.JerboaSerializerMonitor;

public class JerboaMonitorInfoBridgeSerializerMonitor implements JerboaSerializerMonitor {
	private final JerboaMonitorInfo monitorInfo;

	public JerboaMonitorInfoBridgeSerializerMonitor(JerboaMonitorInfo monitorInfo) {
		this.monitorInfo = monitorInfo;
	}

	@Override
	public void setMessage(String message) {
		monitorInfo.setMessage(message);
	}
}
