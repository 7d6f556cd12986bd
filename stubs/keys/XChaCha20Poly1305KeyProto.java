// Stand-in for the crypto library's XChaCha20-Poly1305 key proto. Wire format: field 1 = version
// (varint), field 3 = key bytes (length-delimited); field 2 is not used.
package keys;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class XChaCha20Poly1305KeyProto {
    private final int version;
    private final ByteString keyValue;

    public XChaCha20Poly1305KeyProto(int version, ByteString keyValue) {
        this.version = version;
        this.keyValue = keyValue;
    }

    public int getVersion() {
        return version;
    }

    public ByteString getKeyValue() {
        return keyValue;
    }

    public ByteString toByteString() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Always writes both fields; proto3 leaves out a zero version or an empty key.
        out.write(0x08);
        ByteString.writeVarint(out, version);
        byte[] key = keyValue.toByteArray();
        out.write(0x1a);
        ByteString.writeVarint(out, key.length);
        out.write(key, 0, key.length);
        return new ByteString(out.toByteArray());
    }

    public static XChaCha20Poly1305KeyProto parseFrom(ByteString data, ExtensionRegistry registry) throws InvalidProtoException {
        ByteArrayInputStream in = new ByteArrayInputStream(data.toByteArray());
        int version = 0;
        byte[] key = new byte[0];
        while (in.available() > 0) {
            int tag = readVarint(in);
            if (tag == 0x08) {
                version = readVarint(in);
            } else if (tag == 0x1a) {
                int length = readVarint(in);
                if (length < 0 || length > in.available()) throw new InvalidProtoException("Truncated key field");
                key = new byte[length];
                in.read(key, 0, length);
            } else {
                // Protobuf parsers skip unknown fields; this stub rejects any other tag.
                throw new InvalidProtoException("Unexpected tag " + tag);
            }
        }
        return new XChaCha20Poly1305KeyProto(version, new ByteString(key));
    }

    private static int readVarint(ByteArrayInputStream in) throws InvalidProtoException {
        int value = 0;
        for (int shift = 0; shift < 32; shift += 7) {
            int b = in.read();
            if (b < 0) throw new InvalidProtoException("Truncated varint");
            value |= (b & 0x7f) << shift;
            if (b < 0x80) return value;
        }
        throw new InvalidProtoException("Malformed varint");
    }
}
