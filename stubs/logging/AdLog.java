// Stand-in for the ads SDK's debug logger: writes to android.util.Log under tag "Ads".
package logging;

import android.util.Log;

public final class AdLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
