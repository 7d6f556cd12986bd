// Stand-in for the SDK's messenger connection state: the messenger, the state, the last failure,
// and whether the client heard of the connection.
package connection;

import java.util.concurrent.ScheduledExecutorService;
import messaging.MessengerWrapper;

public class ServiceConnectionState {
    public MessengerWrapper messenger;
    public int state;
    public String failure;
    public boolean notified;
    public Client client;

    public void fail(int code, String reason) {
        failure = reason;
    }

    public void onConnected() {
        notified = true;
    }

    public static class Client {
        public ScheduledExecutorService executor;
    }
}
