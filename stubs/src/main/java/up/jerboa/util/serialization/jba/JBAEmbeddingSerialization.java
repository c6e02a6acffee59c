// Stand-in for the outside modeling library, which no registry serves: what the JBA format asks
// of the program about its embeddings.
package up.jerboa.util.serialization.jba;

import java.util.List;

import up.jerboa.core.JerboaDart;
import up.jerboa.core.JerboaEmbeddingInfo;
import up.jerboa.core.JerboaGMap;
import up.jerboa.core.JerboaOrbit;
import up.jerboa.exception.JerboaException;
import up.jerboa.util.serialization.EmbeddingSerializationKind;

public interface JBAEmbeddingSerialization {
	EmbeddingSerializationKind kind();

	boolean manageDimension(int dimension);

	JerboaEmbeddingInfo searchCompatibleEmbedding(String ebdname, JerboaOrbit ebdorbit, String ebdtype);

	CharSequence serialize(JerboaEmbeddingInfo ebd, Object value);

	Object unserialize(JerboaEmbeddingInfo ebd, String value);

	void completeProcess(JerboaGMap gmap, List<JerboaDart> darts) throws JerboaException;
}
