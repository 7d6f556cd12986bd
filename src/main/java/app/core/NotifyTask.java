/*
 * One Runnable type that dispatches on kind. The target is cast to the type its kind expects only
 * when run, so a mismatched target and kind fails with ClassCastException at run time, not at
 * construction.
 */
package app.core;

import ads.FutureListener;

import connection.ServiceConnectionState;

/**
 * Kind 2 tells a connection state that its service is connected; kind 9 tells a future listener
 * that there was nothing to run (a null result).
 */
final class NotifyTask implements Runnable {
    private final Object target;
    private final int kind;

    NotifyTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((ServiceConnectionState) target).onConnected();
                return;
            case 9:
                ((FutureListener) target).onSuccess(null);
                return;
            // Any other kind is ignored without error.
            default:
                return;
        }
    }
}
