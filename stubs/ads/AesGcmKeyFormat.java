// Stand-in for the crypto library's AES-GCM key-format proto. Wire format: field 1 = key size
// (varint). Its builder writes into `instance`; copyOnWrite gives it a fresh copy once built.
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
        out.write(0x08);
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
