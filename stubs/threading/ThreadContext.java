// Stand-in for the coroutine library's thread-context switch: installs a context on this thread.
package threading;

import context.ExecutionContext;

public final class ThreadContext {
    private static final ThreadLocal<ExecutionContext> CURRENT = new ThreadLocal<>();

    public static ExecutionContext current() {
        return CURRENT.get();
    }

    public static Object updateThreadContext(ExecutionContext context, Object countOrElement) {
        ExecutionContext old = CURRENT.get();
        // Ignores countOrElement; the library updates each thread-context element instead.
        CURRENT.set(context);
        return old;
    }

    public static void restoreThreadContext(ExecutionContext context, Object oldState) {
        CURRENT.set((ExecutionContext) oldState);
    }
}
