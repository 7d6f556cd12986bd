/*
 * Listens for shared preference changes and, on any change, rereads one fixed key through
 * PrefsReader and stores the result in the util's cached value.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Context context;
    public final String key;
    public final AdUtil util;

    public PrefsChangeListener(AdUtil util, Context context, String key) {
        this.util = util;
        this.context = context;
        this.key = key;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey) {
        // The changed key is ignored, so edits to unrelated keys also trigger the reread.
        util.cachedValue.set(PrefsReader.read(context, key));
    }
}
