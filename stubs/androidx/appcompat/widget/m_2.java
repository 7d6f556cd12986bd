// Stand-in for a holder that the first commit names androidx.appcompat.widget.m_2 (no such class in
// appcompat): b and c are its two targets. As sign-in callbacks, b is the AuthCallbacks and c the
// LogHelper; as a future callback, b is the SequentialRunner that it finishes and c the FutureListener
// that hears the outcome.
package androidx.appcompat.widget;

import ads.FutureListener;
import ads.SequentialRunner;
import android.os.RemoteException;
import authapi.AuthCallbacks;
import com.google.android.gms.common.api.Status;
import logging.LogHelper;

public class m_2 implements FutureListener {
    public final Object b;
    public final Object c;
    public Object pending;

    public m_2(Object b, Object c, int kind) {
        this.b = b;
        this.c = c;
    }

    public void e(Object value) {
        pending = value;
    }

    public void f(Status status) {
        try {
            ((AuthCallbacks) b).reportFailure(status, null);
        } catch (RemoteException error) {
            ((LogHelper) c).logError("RemoteException when sending failure result.", error);
        }
    }

    @Override
    public void onSuccess(Object result) {
        ((SequentialRunner) b).finish();
        ((FutureListener) c).onSuccess(result);
    }

    @Override
    public void onFailure(Throwable error) {
        ((SequentialRunner) b).finish();
        ((FutureListener) c).onFailure(error);
    }
}
