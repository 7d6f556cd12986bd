// Stand-in for the ads SDK's binder to its remote ad manager: takes a converted ad request.
package adclient;

import android.os.RemoteException;

public interface AdManagerBinder {
    void loadAd(Object request) throws RemoteException;
}
