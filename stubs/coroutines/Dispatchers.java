// Stand-in for the coroutine library's default dispatcher: a context holding one interceptor.
package coroutines;

import context.ExecutionContext;
import context.Interceptor;

public final class Dispatchers {
    /**
     * Runs work in place, not on a thread pool.
     */
    public static final ExecutionContext DEFAULT = new ExecutionContext(Interceptor.Key.INSTANCE, new Interceptor());
}
