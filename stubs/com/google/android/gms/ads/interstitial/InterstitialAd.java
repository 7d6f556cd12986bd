// Stand-in for the ads SDK's full-screen (interstitial) ad, which is not served here: no network,
// no ad is shown; it only counts the load requests that the app makes.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    public final Context context;
    public final String adUnitId;
    public int loadCount;
    public Activity lastActivity;

    public InterstitialAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(Activity activity) {
        // Only records and counts calls; real ads load through the static load method.
        lastActivity = activity;
        loadCount++;
    }
}
