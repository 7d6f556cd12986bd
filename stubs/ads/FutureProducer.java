// Stand-in for the ads SDK's future producer callback.
package ads;

import futures.ObservableFuture;

public interface FutureProducer {
    ObservableFuture produce();
}
