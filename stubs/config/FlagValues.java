// Stand-in for the SDK's flag values (fixed here, so reading them does nothing).
package config;

public class FlagValues {
    public void read() {
    }
}
