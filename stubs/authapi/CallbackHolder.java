// Stand-in for the sign-in SDK's holder of two targets, first and second. As sign-in callbacks,
// first is the AuthCallbacks and second the LogHelper; as a future callback, first is the
// SequentialRunner that it finishes and second the FutureListener that hears the outcome.
package authapi;

import ads.FutureListener;
import ads.SequentialRunner;
import android.os.RemoteException;
import com.google.android.gms.common.api.Status;
import logging.LogHelper;

public class CallbackHolder implements FutureListener {
    public final Object first;
    public final Object second;
    public Object pending;

    public CallbackHolder(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
    }

    public void setPending(Object value) {
        pending = value;
    }

    public void reportFailure(Status status) {
        try {
            ((AuthCallbacks) first).reportFailure(status, null);
        } catch (RemoteException error) {
            ((LogHelper) second).logError("RemoteException when sending failure result.", error);
        }
    }

    @Override
    public void onSuccess(Object result) {
        ((SequentialRunner) first).finish();
        ((FutureListener) second).onSuccess(result);
    }

    @Override
    public void onFailure(Throwable error) {
        ((SequentialRunner) first).finish();
        ((FutureListener) second).onFailure(error);
    }
}
