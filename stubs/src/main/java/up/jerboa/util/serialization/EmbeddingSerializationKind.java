// Stand-in for the outside modeling library, which no registry serves: what an embedding
// serializer can do.
package up.jerboa.util.serialization;

public enum EmbeddingSerializationKind {
	SAVE, LOAD, SAVEANDLOAD
}
