// Stand-in for the ads SDK's signal fetcher: the state of one signal fetch.
package ads;

import android.content.Context;
import android.os.Looper;
import futures.ObservableFuture;
import java.util.concurrent.ScheduledExecutorService;

public class SignalFetcher {
    public boolean started;
    public ObservableFuture resultFuture = new ObservableFuture();
    public ScheduledExecutorService scheduler;
    public SignalRequest request;
    public SignalClient client;
    public Context context;
    public Looper looper;
}
