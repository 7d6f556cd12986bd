// Stand-in for the SDK's messenger wrapper: wraps a binder that answers a ping.
package messaging;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

public class MessengerWrapper {
    public final Messenger messenger;

    public MessengerWrapper(IBinder binder) throws RemoteException {
        if (!binder.pingBinder()) {
            throw new RemoteException("Binder does not answer");
        }
        messenger = new Messenger(binder);
    }
}
