// Stand-in for the SDK's precondition checks.
package common;

public class Checks {
    public static Object ensureNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static Object checkNotNull(Object value) {
        return ensureNotNull(value, "null reference");
    }
}
