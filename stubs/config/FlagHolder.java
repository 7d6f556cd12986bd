// Stand-in for the SDK's flag holder: supplies the current flag values.
package config;

import java.util.function.Supplier;

public class FlagHolder {
    public static final FlagHolder instance = new FlagHolder();
    public final Supplier<FlagValues> supplier = FlagValues::new;
}
