// Stand-in for the Kotlin runtime's null-safe equality check.
package equality;

import java.util.Objects;

public final class Equality {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
