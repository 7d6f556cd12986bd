// Stand-in for the crypto library's AES-GCM output-prefix variants.
package ads;

public enum AesGcmVariant { TINK, CRUNCHY, NO_PREFIX }
