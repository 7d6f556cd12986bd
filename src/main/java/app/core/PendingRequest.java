/*
 * Mutable holder; callers set its fields directly before passing it to a task.
 */
package app.core;

import android.content.Context;

/**
 * An ad request waiting for the request manager: the context it came from, its key and its payload.
 */
final class PendingRequest {
    Context context;
    String key;
    Object payload;
}
