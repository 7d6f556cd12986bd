package app.ui.list;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click handler for one row of the other-apps list, keyed only by the row position.
 */
public final class AppLinkClickListener implements View.OnClickListener {
    public final int index;

    public AppLinkClickListener(int i) {
        this.index = i;
    }

    // Opens the store page of the app at this position, falling back to the web page
    @Override
    public final void onClick(View view) {
        Intent intent;
        int i = this.index;
        // Positions 0 to 5 each map to one package, and any other position does nothing. The order
        // of items in the list must match this mapping.
        if (i == 0) {
            try {
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.dewpointrhfinder")));
                return;
            } catch (ActivityNotFoundException e) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.dewpointrhfinder"));
            }
        } else if (i == 1) {
            try {
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.himawarisatellite")));
                return;
            } catch (ActivityNotFoundException e) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.himawarisatellite"));
            }
        } else if (i == 2) {
            try {
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.livenoaa")));
                return;
            } catch (ActivityNotFoundException e) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.livenoaa"));
            }
        } else if (i == 3) {
            try {
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.radar.indiaweatherradar")));
                return;
            } catch (ActivityNotFoundException e) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.radar.indiaweatherradar"));
            }
        } else if (i == 4) {
            try {
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.satelliteweatherwindindia")));
                return;
            } catch (ActivityNotFoundException e) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.satelliteweatherwindindia"));
            }
        } else {
            if (i != 5) {
                return;
            }
            try {
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.weatherindia")));
                return;
            } catch (ActivityNotFoundException e) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.weatherindia"));
            }
        }
        // This is reached only from a catch branch. If no app handles the web link either,
        // ActivityNotFoundException propagates from here.
        view.getContext().startActivity(intent);
    }
}
