// Stand-in for the coroutine library's cancellable resume; nothing here is cancelled.
package events;

import context.Resumable;

public final class ResumeSupport {
    public static void resumeCancellableWith(Resumable resumable, Object value, Object onCancellation) {
        resumable.resume(value);
    }
}
