// Stand-in for the sign-in SDK's binder callbacks.
package authapi;

import android.os.RemoteException;
import auth.PhoneCredential;
import com.google.android.gms.common.api.Status;

public interface AuthCallbacks {
    void reportFailure(Status status, PhoneCredential credential) throws RemoteException;
}
