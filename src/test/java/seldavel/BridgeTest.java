/*
 * Tests the JBA round trip with Bridge as serializer. A saved cube loads back identical into a
 * fresh modeler, and two bad files each make load throw JerboaSerializeException without touching
 * the map.
 */
package seldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import fr.up.xlim.sic.ig.jerboa.viewer.tools.JerboaMonitorInfoBridgeSerializerMonitor;

import up.jerboa.exception.JerboaException;
import up.jerboa.util.serialization.JerboaSerializeException;
import up.jerboa.util.serialization.jba.JBAFormat;

/** Saving and loading the map through JBAFormat with the Bridge as its serializer. */
public class BridgeTest extends ModelerTestBase {

	/**
	 * The format is built on each call from the current modeler field, so after newModeler() it
	 * loads into the new map; the monitor ignores its messages.
	 */
	private JBAFormat format() {
		return new JBAFormat(modeler, new JerboaMonitorInfoBridgeSerializerMonitor(message -> { }), new Bridge(modeler));
	}

	/**
	 * Only JerboaSerializeException is caught, so any other exception escapes and fails the test.
	 */
	private void assertLoadFailsUnchanged(String file) throws JerboaException {
		String before = snapshot();
		try {
			format().load(new ByteArrayInputStream(file.getBytes(StandardCharsets.UTF_8)));
			fail("load should fail");
		} catch (JerboaSerializeException e) {
			assertEquals(before, snapshot());
		}
	}

	@Test
	public void aSavedMapLoadsBackTheSame() throws JerboaException {
		apply("e_Cube");
		apply("MakeRed", 0);
		apply("MoveVertex", 5);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		format().save(out);
		String saved = snapshot();
		// Loading into a new modeler means the matching snapshots come from the file alone.
		newModeler();
		format().load(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(saved, snapshot());
	}

	@Test
	public void aFileNamingAnEmbeddingTheModelerLacksFails() throws JerboaException {
		assertLoadFailsUnchanged("JBA 3\n1\n0 0 0 0\n1\nweight <0> java.lang.Float 1\n0 2.5\n");
	}

	@Test
	public void aMalformedFileFailsAndLeavesTheMap() throws JerboaException {
		apply("e_Cube");
		assertLoadFailsUnchanged("JBA 3\n2\n1 0 0 0\n");
	}
}
