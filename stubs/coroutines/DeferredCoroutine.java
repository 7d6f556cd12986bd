// Stand-in for the coroutine library's async coroutine; runs like StandaloneCoroutine.
package coroutines;

import context.ExecutionContext;

/**
 * No await here, so the block's result is dropped.
 */
public class DeferredCoroutine<T> extends StandaloneCoroutine {
    public DeferredCoroutine(ExecutionContext context, boolean active) {
        super(context, active);
    }
}
