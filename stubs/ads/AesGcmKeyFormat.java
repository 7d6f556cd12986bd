// Stand-in for the crypto library's AES-GCM key-format proto. Wire format: field 2 = key size
// (varint), field 3 = version (varint, 0 here, so not written). Its builder writes into `instance`;
// copyOnWrite gives it a fresh copy once built.
package ads;

import java.io.ByteArrayOutputStream;
import keys.ByteString;

public final class AesGcmKeyFormat {
    private int keySize;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setKeySize(AesGcmKeyFormat format, int keySize) {
        format.keySize = keySize;
    }

    public ByteString toByteString() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Key size 0 is still written here, while protobuf leaves a proto3 field at its default
        // out of the bytes.
        out.write(0x10);
        ByteString.writeVarint(out, keySize);
        return new ByteString(out.toByteArray());
    }

    public static final class Builder {
        public AesGcmKeyFormat instance = new AesGcmKeyFormat();
        private boolean built;

        public void copyOnWrite() {
            if (built) {
                AesGcmKeyFormat copy = new AesGcmKeyFormat();
                copy.keySize = instance.keySize;
                instance = copy;
                built = false;
            }
        }

        public AesGcmKeyFormat build() {
            built = true;
            return instance;
        }
    }
}
