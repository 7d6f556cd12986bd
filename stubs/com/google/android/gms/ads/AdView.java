// Stand-in for the ads SDK's banner view, which is not served here: a plain View that sits in its
// frame; no network, no ad is drawn; it keeps its unit id, size and the last request it was given,
// until it is destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public String adUnitId;
    public AdSize adSize;
    public AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        // Only stores the request; the real AdView fetches and shows an ad.
        lastRequest = request;
    }

    /** Releases the banner: the request it holds is dropped. */
    public void destroy() {
        lastRequest = null;
    }
}
