// Stand-in for the crypto library's AES-GCM key parameters: key size in bytes and variant.
package ads;

public class AesGcmParameters implements KeyParameters {
    public final int keySize;
    public final AesGcmVariant variant;

    /**
     * No key-size check here, unlike the library.
     */
    public AesGcmParameters(int keySize, AesGcmVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }
}
