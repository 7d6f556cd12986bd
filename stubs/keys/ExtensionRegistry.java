// Stand-in for the protobuf runtime's extension registry; the key protos here have no extensions.
package keys;

public final class ExtensionRegistry {
    public static final ExtensionRegistry EMPTY = new ExtensionRegistry();
}
