/*
 * Registers a PrefsChangeListener for the "consent" key on the default shared preferences, then
 * checks that writing the key copies its new value into the AdUtil cache and removing the key
 * leaves null there.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsChangeListenerTest {
    @Test
    public void newValueOfTheKeyIsCached() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        AdUtil util = new AdUtil();
        prefs.registerOnSharedPreferenceChangeListener(new PrefsChangeListener(util, app, "consent"));
        prefs.edit().putString("consent", "granted").commit();
        // Idling the main looper runs whatever the commit posted there, so the cache is read only
        // after the listener has had its turn.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("granted", util.cachedValue.get());
        prefs.edit().remove("consent").commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(util.cachedValue.get());
    }
}
