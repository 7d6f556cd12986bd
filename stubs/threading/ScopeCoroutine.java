// Stand-in for the coroutine library's scope coroutine of a withContext call: holds its context.
package threading;

import context.ExecutionContext;
import continuation.BaseContinuation;

public class ScopeCoroutine<T> {
    public final ExecutionContext context;

    public ScopeCoroutine(BaseContinuation continuation, ExecutionContext context) {
        this.context = context;
    }
}
