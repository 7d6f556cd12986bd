// Stand-in for the coroutine library's context merge for a new coroutine. Elements here are
// immutable, so nothing needs copying and the merge is a plain plus.
package coroutines;

import context.ExecutionContext;

public final class CoroutineContexts {
    public static ExecutionContext foldCopies(ExecutionContext outer, ExecutionContext added, boolean newCoroutine) {
        return outer.plus(added);
    }
}
