// Stand-in for the crypto library's XChaCha20-Poly1305 output-prefix variants.
package keys;

public enum XChaCha20Poly1305Variant { TINK, CRUNCHY, NO_PREFIX }
