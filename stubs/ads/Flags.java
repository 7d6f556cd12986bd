// Stand-in for the ads SDK's flag keys.
package ads;

public class Flags {
    public static final Flag SIGNAL_TIMEOUT_MS = new Flag();
}
