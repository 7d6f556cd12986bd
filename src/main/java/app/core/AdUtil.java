/*
 * Opens a URL in an external viewer through a static helper and keeps a per-instance atomic slot
 * for one cached value, read and written without locking.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Ad helpers: opening a URL, and the cached preference value that PrefsChangeListener keeps up
 * to date.
 */
public final class AdUtil {
    final AtomicReference<Object> cachedValue = new AtomicReference<>();

    /**
     * Opens url in a viewer app, restricted to packageName when it is given.
     */
    static void openUrl(Context context, String packageName, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With null the intent stays implicit, so any app that can view the URI may handle it.
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        context.startActivity(intent);
    }
}
