// Stand-in for the crypto library's XChaCha20-Poly1305 serialization registry; PARAMETERS_PARSER
// is a token that nothing here reads.
package keys;

public final class XChaCha20Poly1305Serialization {
    public static final Object PARAMETERS_PARSER = new Object();
}
