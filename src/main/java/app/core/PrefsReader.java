/*
 * Looks the key up in a full snapshot of the default preferences map, so the value comes back with
 * the type it was stored as.
 */
package app.core;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads one value from the app's default shared preferences, whatever its type (null if unset).
 */
final class PrefsReader {
    static Object read(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
    }
}
