// Stand-in for the protobuf runtime's error for malformed message bytes.
package keys;

public class InvalidProtoException extends Exception {
    public InvalidProtoException(String message) {
        super(message);
    }
}
