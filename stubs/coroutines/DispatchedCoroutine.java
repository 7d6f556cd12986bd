// Stand-in for the coroutine library's coroutine of a withContext call that changes dispatcher.
// decision: 0 undecided, 1 the caller suspended, 2 the block finished first. Interceptors here
// run in place, so the block has always finished before the caller decides.
package coroutines;

import context.ExecutionContext;
import continuation.BaseContinuation;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import threading.ScopeCoroutine;

public class DispatchedCoroutine<T> extends ScopeCoroutine<T> {
    @SuppressWarnings("rawtypes")
    public static final AtomicIntegerFieldUpdater<DispatchedCoroutine> DECISION_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(DispatchedCoroutine.class, "decision");
    private volatile int decision;
    private volatile Object state;

    public DispatchedCoroutine(BaseContinuation continuation, ExecutionContext context) {
        super(continuation, context);
    }

    public void resumeWith(Object result) {
        state = result;
        // Never resumes the caller; the library, finding the caller already suspended (1), resumes
        // it through its dispatcher.
        DECISION_UPDATER.compareAndSet(this, 0, 2);
    }

    public Object getState() {
        return state;
    }
}
