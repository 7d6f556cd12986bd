// Stand-in for the SDK's listenable future, on top of CompletableFuture.
package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

public class ObservableFuture extends CompletableFuture<Object> {
    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }

    public void settle(Object value, Throwable error) {
        if (error == null) {
            complete(value);
        } else {
            completeExceptionally(error instanceof CompletionException ? error.getCause() : error);
        }
    }
}
