/*
 * Runs deferred cleanup: for kind 8 only, it disconnects the signal fetcher's client, and every
 * other kind does nothing.
 */
package app.core;

import ads.SignalFetcher;

/**
 * Kind 8 runs once a signal fetch has settled and disconnects the fetcher's client.
 */
final class DeferredTask implements Runnable {
    private final SignalFetcher fetcher;
    private final int kind;

    DeferredTask(SignalFetcher fetcher, int kind) {
        this.fetcher = fetcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            // Holding the fetcher's monitor keeps the null check and the disconnect on the same
            // client against code that also locks the fetcher.
            synchronized (fetcher) {
                if (fetcher.client != null) {
                    fetcher.client.disconnect();
                }
            }
        }
    }
}
