/*
 * Non-instantiable helper for banner ad views.
 */
package app.satellite;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** The banner helper: gives the view its size and starts a new request for it. */
public final class BannerAds {
    private BannerAds() {
    }

    /**
     * Sets the size first, since a banner needs one before it loads; the caller finishes and
     * builds the returned request.
     */
    public static AdRequest.Builder setSizeAndNewRequest(AdView adView, AdSize adSize) {
        adView.setAdSize(adSize);
        return new AdRequest.Builder();
    }
}
