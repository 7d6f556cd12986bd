// Stand-in for the ads SDK's logger: errors go to the Android log.
package ads;

import android.util.Log;

public class AdLog {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
