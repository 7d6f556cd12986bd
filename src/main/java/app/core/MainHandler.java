package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread.
 */
final class MainHandler extends Handler {
    MainHandler() {
        super(Looper.getMainLooper());
    }
}
