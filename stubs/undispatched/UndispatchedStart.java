// Stand-in for the coroutine library's undispatched start: runs the block now and returns its value.
package undispatched;

import functions.SuspendBlock;
import threading.ScopeCoroutine;

public final class UndispatchedStart {
    public static Object startUndispatchedOrReturn(ScopeCoroutine<?> coroutine, Object receiver, SuspendBlock block) {
        // Ignores the coroutine argument, unlike the library version, which runs the block with
        // the coroutine as its completion.
        return block.invoke(receiver);
    }
}
