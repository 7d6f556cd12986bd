// Stand-in for the ads SDK's shared executors: one background thread, and a direct executor for
// light listeners.
package ads;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdExecutors {
    public static final ExecutorService background = Executors.newSingleThreadExecutor();
    public static final Executor lightweight = Runnable::run;
}
