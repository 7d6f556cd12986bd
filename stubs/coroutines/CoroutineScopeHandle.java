// Stand-in for the coroutine library's scope: it carries a context.
package coroutines;

import context.ExecutionContext;

public interface CoroutineScopeHandle {
    ExecutionContext getCoroutineContext();
}
