// Stand-in for the crypto library's holder of secret key bytes (kept as a private copy).
package ads;

public final class SecretBytes {
    private final byte[] bytes;

    private SecretBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static SecretBytes copyFrom(byte[] bytes) {
        return new SecretBytes(bytes.clone());
    }

    /**
     * Takes no key-access token, unlike the library's.
     */
    public byte[] toByteArray() {
        return bytes.clone();
    }
}
