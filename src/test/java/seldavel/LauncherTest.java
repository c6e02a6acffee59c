/*
 * Starts the program through Launcher.main, finds its frame by title, and checks that it is
 * visible with a GMapViewer as its only content. The frame is disposed even when an assertion
 * fails.
 */
package seldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Frame;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.Test;

import fr.up.xlim.sic.ig.jerboa.viewer.GMapViewer;

public class LauncherTest {

	@Test
	public void startShowsTheViewerInItsFrame() {
		Launcher.main(new String[0]);
		// get() throws if no open frame has this title.
		JFrame frame = (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> "Modeler : Tutorial 1".equals(f.getTitle()))
				.findFirst().get();
		try {
			assertTrue(frame.isVisible());
			Container content = frame.getContentPane();
			assertEquals(1, content.getComponentCount());
			assertTrue(content.getComponent(0) instanceof GMapViewer);
		} finally {
			frame.dispose();
		}
	}
}
