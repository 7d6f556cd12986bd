// Stand-in for the DI library's null check that the app.di.module providers run on what they hand out.
package check;

public final class Checks {
    public static void checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }
}
