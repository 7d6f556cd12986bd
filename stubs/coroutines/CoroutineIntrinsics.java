// Stand-in for the coroutine library's intrinsics that turn a block into a continuation.
package coroutines;

import context.Resumable;
import functions.SuspendBlock;

public final class CoroutineIntrinsics {
    // Resuming runs block with receiver and completes completion with its result or failure.
    public static Resumable createCoroutineUnintercepted(DispatchedCoroutine<?> completion, Object receiver, SuspendBlock block) {
        return value -> {
            Object result;
            try {
                // Runs the block to its end; a real block may suspend and resume completion later.
                result = block.invoke(receiver);
            } catch (Throwable e) {
                result = ResultSupport.createFailure(e);
            }
            completion.resumeWith(result);
        };
    }

    // Interceptors here run in place, so there is nothing to wrap.
    public static Resumable intercepted(Resumable resumable) {
        return resumable;
    }
}
