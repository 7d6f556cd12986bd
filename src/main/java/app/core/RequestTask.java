/*
 * Runnable that forwards a PendingRequest's context, key and payload to the shared request manager
 * when its kind is 1; any other kind does nothing.
 */
package app.core;

import adcore.AdServices;

/**
 * Kind 1 hands the pending request to the request manager for processing.
 */
final class RequestTask implements Runnable {
    private final PendingRequest request;
    private final int kind;

    RequestTask(PendingRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            AdServices.instance.requestManager.process(request.context, request.key, request.payload);
        }
    }
}
