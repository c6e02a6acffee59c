/*
 * Starts the application: it builds an 800x600 frame, creates the modeler, wraps it in a Bridge
 * and adds a GMapViewer to the frame. If building the modeler or viewer throws, the stack trace is
 * printed and the frame is still packed and shown, without a viewer.
 */
package seldavel;

import fr.up.xlim.sic.ig.jerboa.viewer.GMapViewer;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import seldavel.modeler.Modeler;

import up.jerboa.exception.JerboaException;

public class Launcher {
	
	public static void main(String[] args) {
		
		ImageIcon img = new ImageIcon("/img/jerboa.png");
		JFrame frame = new JFrame();
		frame.setPreferredSize(new Dimension(800, 600));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setIconImage(img.getImage());
		frame.setTitle("Modeler : Tutorial 1");
		
		try {
			Modeler demoModeler = new Modeler();
			Bridge bridge = new Bridge(demoModeler);
			GMapViewer viewer = new GMapViewer(frame, demoModeler, bridge);
			frame.add(viewer);
		} catch (JerboaException e) {
			e.printStackTrace();
		}
		
		frame.pack();
		frame.setVisible(true);
	}	
}
