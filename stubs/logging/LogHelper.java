// Stand-in for the sign-in SDK's log helper: errors go to the Android log.
package logging;

import android.util.Log;

public class LogHelper {
    public void logError(String message, Throwable error) {
        Log.e("Auth", message, error);
    }
}
