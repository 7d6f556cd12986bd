// Stand-in for the coroutine library's coroutine of a withContext call that keeps the dispatcher.
package coroutines;

import context.ExecutionContext;
import continuation.BaseContinuation;
import threading.ScopeCoroutine;

public class UndispatchedCoroutine<T> extends ScopeCoroutine<T> {
    public UndispatchedCoroutine(BaseContinuation continuation, ExecutionContext context) {
        super(continuation, context);
    }
}
