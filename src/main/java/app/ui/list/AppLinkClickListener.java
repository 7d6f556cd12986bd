/*
 * Maps a list position to one fixed app package and opens its store listing. It first tries a
 * market URI and, if no activity handles it, starts the same listing as a web URL instead.
 * Positions 0 to 5 each have a package, and any other index does nothing. AppListAdapter creates
 * one listener per bound row and passes in that row's position.
 */
package app.ui.list;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class AppLinkClickListener implements View.OnClickListener {
    /**
     * The row position fixed at bind time; it selects which package onClick opens.
     */
    public final int index;

    public AppLinkClickListener(int index) {
        this.index = index;
    }

    // Opens the store page of the app at this position, falling back to the web page
    @Override
    public final void onClick(View view) {
        // Only the catch branches assign this. Every path that reaches the final startActivity has
        // set it, because successful attempts and unknown indexes return early.
        Intent intent;
        if (index == 0) {
            try {
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.dewpointrhfinder")));
                return;
            } catch (ActivityNotFoundException e) {
                // This is the fallback when no installed app handles the market scheme. The final
                // startActivity is not wrapped, so if nothing handles the web URL either,
                // ActivityNotFoundException leaves onClick.
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.dewpointrhfinder"));
            }
        } else if (index == 1) {
            try {
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.himawarisatellite")));
                return;
            } catch (ActivityNotFoundException e) {
                // This position's fallback uses https, while the others use http.
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.himawarisatellite"));
            }
        } else if (index == 2) {
            try {
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.livenoaa")));
                return;
            } catch (ActivityNotFoundException e) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.livenoaa"));
            }
        } else if (index == 3) {
            try {
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.radar.indiaweatherradar")));
                return;
            } catch (ActivityNotFoundException e) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.radar.indiaweatherradar"));
            }
        } else if (index == 4) {
            try {
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.satelliteweatherwindindia")));
                return;
            } catch (ActivityNotFoundException e) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.satelliteweatherwindindia"));
            }
        } else {
            // An index of 6 or above, or a negative one, opens nothing.
            if (index != 5) {
                return;
            }
            try {
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.weatherindia")));
                return;
            } catch (ActivityNotFoundException e) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.weatherindia"));
            }
        }
        view.getContext().startActivity(intent);
    }
}
