// Stand-in for the coroutine library's caller continuation; only its context is read.
package continuation;

import context.ExecutionContext;

public class BaseContinuation {
    public final ExecutionContext context;

    public BaseContinuation(ExecutionContext context) {
        this.context = context;
    }
}
