// Stand-in for the ads SDK's future helpers (timeout, immediate, catching, chaining, callback).
package ads;

import authapi.CallbackHolder;
import functions.FallbackFunction;
import futures.ObservableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureUtil {
    public static ObservableFuture withTimeout(ObservableFuture source, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        ObservableFuture out = new ObservableFuture();
        // When the timer fires, out fails but the source keeps running, whereas Guava's
        // Futures.withTimeout also cancels the source on timeout.
        ScheduledFuture<?> timer = scheduler.schedule(() -> out.completeExceptionally(new TimeoutException()), time, unit);
        source.whenComplete((value, error) -> {
            timer.cancel(false);
            out.settle(value, error);
        });
        return out;
    }

    public static ObservableFuture immediate(Object value) {
        ObservableFuture out = new ObservableFuture();
        out.complete(value);
        return out;
    }

    public static ObservableFuture catching(ObservableFuture source, Class<? extends Throwable> type, FallbackFunction fallback, Executor executor) {
        ObservableFuture out = new ObservableFuture();
        source.whenCompleteAsync((value, error) -> {
            if (error != null && type.isInstance(error)) {
                // If the fallback throws, out is never completed here, whereas Guava's
                // Futures.catching fails the result with that exception.
                out.complete(fallback.apply(error));
            } else {
                out.settle(value, error);
            }
        }, executor);
        return out;
    }

    public static ObservableFuture transformAsync(ObservableFuture source, ChainStep step, Executor executor) {
        ObservableFuture out = new ObservableFuture();
        source.whenCompleteAsync((value, error) -> {
            if (error != null) {
                out.settle(null, error);
            } else {
                step.apply(value).whenComplete(out::settle);
            }
        }, executor);
        return out;
    }

    public static void addCallback(ObservableFuture future, CallbackHolder callback, Executor executor) {
        future.whenCompleteAsync((value, error) -> {
            if (error != null) {
                callback.onFailure(error);
            } else {
                callback.onSuccess(value);
            }
        }, executor);
    }
}
