// Stand-in for the ads SDK's binder to a remote ad listener.
package ads;

import android.os.RemoteException;

public interface AdListenerBinder {
    void onAdFailed(Object parcel) throws RemoteException;
}
