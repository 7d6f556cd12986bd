// Stand-in for the ads SDK's chain step: after the previous step, the chain goes on with its future.
package ads;

import futures.ObservableFuture;

public class ChainStep {
    private final ObservableFuture next;

    public ChainStep(SequentialRunner runner, FutureListener listener, ObservableFuture next, int kind) {
        this.next = next;
    }

    public ObservableFuture apply(Object previous) {
        return next;
    }
}
