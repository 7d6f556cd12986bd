// Stand-in for the ads SDK's signal service client: no service is bound, it only tracks the
// connection state.
package ads;

import android.content.Context;
import android.os.Looper;

public class SignalClient {
    public boolean connected;

    public SignalClient(Context context, Looper looper, SignalFetcher callbacks, SignalFetcher failureListener) {
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }
}
