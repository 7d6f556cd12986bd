// Stand-in for the crypto library's serialized-key base type.
package keys;

public interface Serialization {}
