// Stand-in for the coroutine library's launched coroutine: a scope with its context that runs its
// block at once on the calling thread (the start mode and active flag are not used).
package coroutines;

import context.ExecutionContext;
import functions.SuspendBlock;

public class StandaloneCoroutine implements CoroutineScopeHandle {
    private final ExecutionContext context;

    public StandaloneCoroutine(ExecutionContext context, boolean active) {
        this.context = context;
    }

    @Override
    public ExecutionContext getCoroutineContext() {
        return context;
    }

    public void start(int mode, Object receiver, SuspendBlock block) {
        // Block exceptions reach the caller of start; the library sends them to an exception
        // handler.
        block.invoke(receiver);
    }
}
