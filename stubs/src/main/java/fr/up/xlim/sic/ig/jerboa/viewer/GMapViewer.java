// Stand-in for the outside 3D viewer, which no registry serves; it renders nothing in 3D. It lists
// the modeler's rules, applies the chosen one to the darts whose numbers are typed in the hook
// field (one a column), shows errors in a status line, loads and saves through the bridge, and
// draws each dart as a short segment from its point toward the middle of its alpha0 edge, drawn
// a little inside its face.
package fr.up.xlim.sic.ig.jerboa.viewer;

import fr.up.xlim.sic.ig.jerboa.trigger.tools.JerboaMonitorInfo;
import fr.up.xlim.sic.ig.jerboa.viewer.tools.GMapViewerBridge;
import fr.up.xlim.sic.ig.jerboa.viewer.tools.GMapViewerPoint;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import up.jerboa.core.JerboaDart;
import up.jerboa.core.JerboaGMap;
import up.jerboa.core.JerboaOrbit;
import up.jerboa.core.JerboaRuleOperation;
import up.jerboa.core.rule.JerboaInputHooksGeneric;
import up.jerboa.core.util.JerboaModelerGeneric;
import up.jerboa.exception.JerboaException;

public class GMapViewer extends JPanel implements JerboaMonitorInfo {
	private static final long serialVersionUID = 1L;
	private final JerboaModelerGeneric modeler;
	private final GMapViewerBridge bridge;
	private final JList<String> rules;
	private final JTextField hookField = new JTextField(12);
	private final JLabel status = new JLabel(" ");
	private final JPanel drawing = new JPanel() {
		private static final long serialVersionUID = 1L;

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			draw((Graphics2D) g);
		}
	};

	public GMapViewer(JFrame frame, JerboaModelerGeneric modeler, GMapViewerBridge bridge) {
		super(new BorderLayout());
		this.modeler = modeler;
		this.bridge = bridge;
		rules = new JList<>(modeler.getRules().stream().map(JerboaRuleOperation::getName).toArray(String[]::new));
		JButton apply = new JButton("Apply");
		apply.addActionListener(e -> apply());
		JButton load = new JButton("Load");
		load.addActionListener(e -> run(() -> bridge.load(this, this)));
		JButton save = new JButton("Save");
		save.addActionListener(e -> run(() -> bridge.save(this, this)));
		JPanel tools = new JPanel();
		tools.add(new JLabel("Hooks:"));
		tools.add(hookField);
		tools.add(apply);
		tools.add(load);
		tools.add(save);
		add(tools, BorderLayout.NORTH);
		add(new JScrollPane(rules), BorderLayout.WEST);
		add(drawing, BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);
	}

	@Override
	public void setMessage(String message) {
		status.setText(message);
	}

	private void apply() {
		JerboaRuleOperation rule = modeler.getRule(rules.getSelectedValue());
		if (rule == null) {
			setMessage("Choose a rule");
			return;
		}
		try {
			JerboaGMap gmap = modeler.getGMap();
			JerboaInputHooksGeneric hooks = new JerboaInputHooksGeneric();
			for (String dart : hookField.getText().trim().split("\\s+"))
				if (!dart.isEmpty())
					hooks.addCol(gmap.getNode(Integer.parseInt(dart)));
			rule.applyRule(gmap, hooks);
			setMessage(rule.getName() + " applied: " + gmap.size() + " darts");
		} catch (JerboaException | RuntimeException e) {
			setMessage(rule.getName() + " failed: " + e.getMessage());
		}
		drawing.repaint();
	}

	private void run(Runnable action) {
		try {
			action.run();
		} catch (RuntimeException e) {
			setMessage(e.getMessage());
		}
		drawing.repaint();
	}

	/** Screen coordinates of a point in one fixed oblique projection, before scaling. */
	private static double[] project(double x, double y, double z) {
		return new double[] { x + 0.5 * z, -y + 0.35 * z };
	}

	private void draw(Graphics2D g) {
		JerboaGMap gmap = modeler.getGMap();
		double[][] segments = new double[gmap.size()][];
		double minU = Double.MAX_VALUE, minV = Double.MAX_VALUE, maxU = -Double.MAX_VALUE, maxV = -Double.MAX_VALUE;
		for (int i = 0; i < gmap.size(); i++) {
			JerboaDart dart = gmap.getNode(i);
			GMapViewerPoint p = bridge.coords(dart);
			GMapViewerPoint q = bridge.coords(dart.alpha(0));
			double[] start = project(p.x(), p.y(), p.z());
			double[] mid = project((p.x() + q.x()) / 2, (p.y() + q.y()) / 2, (p.z() + q.z()) / 2);
			// Both ends are drawn a little toward the face's centre, so that faces sharing an edge
			// are told apart.
			double[] centre = new double[2];
			List<JerboaDart> face = gmap.orbit(dart, JerboaOrbit.orbit(0, 1));
			for (JerboaDart d : face) {
				GMapViewerPoint f = bridge.coords(d);
				double[] c = project(f.x(), f.y(), f.z());
				centre[0] += c[0] / face.size();
				centre[1] += c[1] / face.size();
			}
			for (int k = 0; k < 2; k++) {
				start[k] += 0.15 * (centre[k] - start[k]);
				mid[k] += 0.15 * (centre[k] - mid[k]);
			}
			segments[i] = new double[] { start[0], start[1], start[0] + 0.8 * (mid[0] - start[0]),
					start[1] + 0.8 * (mid[1] - start[1]) };
			minU = Math.min(minU, start[0]);
			maxU = Math.max(maxU, start[0]);
			minV = Math.min(minV, start[1]);
			maxV = Math.max(maxV, start[1]);
		}
		if (segments.length == 0)
			return;
		int margin = 30;
		double scale = Math.min((drawing.getWidth() - 2 * margin) / Math.max(maxU - minU, 1e-6),
				(drawing.getHeight() - 2 * margin) / Math.max(maxV - minV, 1e-6));
		scale = Math.min(scale, 100);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		for (int i = 0; i < segments.length; i++) {
			double[] s = segments[i];
			double x1 = margin + (s[0] - minU) * scale, y1 = margin + (s[1] - minV) * scale;
			double x2 = margin + (s[2] - minU) * scale, y2 = margin + (s[3] - minV) * scale;
			g.setColor(bridge.colors(gmap.getNode(i)).getColor());
			g.draw(new Line2D.Double(x1, y1, x2, y2));
			g.drawString(String.valueOf(i), (float) (x1 + x2) / 2, (float) (y1 + y2) / 2);
		}
	}
}
