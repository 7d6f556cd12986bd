// Stand-in for the Kotlin runtime's Result support: a failure is carried as CompletedExceptionally.
package coroutines;

public class ResultSupport {
    public static Object createFailure(Throwable exception) {
        // Kotlin uses a Result.Failure wrapper instead.
        return new CompletedExceptionally(exception);
    }
}
