// Stand-in for the crypto library's proto enum of ciphertext prefixes (numbered by position).
package ads;

public enum OutputPrefixType {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY;

    public int getNumber() {
        return ordinal();
    }
}
