/*
 * Opens the list of other apps from the main activity and checks the row count and the second
 * row's name and icon. It also checks what a tap does. At first the tap starts a store-scheme
 * link. When activity checking is on and only a browser resolves the web store link, the same tap
 * must fall back to that web address.
 */
package com.fenvonix.satelliteweatherwindindia.other;

import static com.fenvonix.satelliteweatherwindindia.activity.MainActivityTest.idle;
import static com.fenvonix.satelliteweatherwindindia.activity.MainActivityTest.nav;
import static com.fenvonix.satelliteweatherwindindia.activity.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvonix.satelliteweatherwindindia.R;
import com.fenvonix.satelliteweatherwindindia.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    @Test
    public void rowsBindAndTapOpensStoreElseWebLink() {
        try (ActivityController<MainActivity> c = start()) {
            MainActivity activity = c.get();
            nav(activity).navigate(R.id.OtherApps);
            idle();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertEquals(6, list.getAdapter().getItemCount());
            // Position 1 is bound only because the navigation and idle above let the list lay out
            // its rows.
            View row = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("Live Himawari Satellite Image", ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());

            // With activity checks off, the shadow records the store-scheme intent whether or not
            // anything could handle it.
            row.performClick();
            assertEquals("market://details?id=com.example.himawarisatellite",
                    shadowOf(activity).getNextStartedActivity().getDataString());

            // no store app answers the market link, a browser answers the web link
            String web = "https://play.google.com/store/apps/details?id=com.example.himawarisatellite";
            // With checks on, starting an intent that no activity resolves fails. Only the web
            // link is registered, so the store link fails and the row must retry with the web
            // address.
            shadowOf(activity.getApplication()).checkActivities(true);
            shadowOf(activity.getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
            row.performClick();
            assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
