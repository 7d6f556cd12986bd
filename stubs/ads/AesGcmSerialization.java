// Stand-in for the crypto library's AES-GCM serialization registry; PARAMETERS_SERIALIZER is a
// token that nothing here reads.
package ads;

public final class AesGcmSerialization {
    public static final Object PARAMETERS_SERIALIZER = new Object();
}
