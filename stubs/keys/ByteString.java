// Stand-in for the protobuf runtime's immutable byte string, with the varint writer that the
// key protos here use for the wire format.
package keys;

import java.io.ByteArrayOutputStream;

public final class ByteString {
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    /**
     * Protobuf's ByteString has no varint writer; CodedOutputStream writes varints.
     */
    public static void writeVarint(ByteArrayOutputStream out, int value) {
        while ((value & ~0x7f) != 0) {
            out.write((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
