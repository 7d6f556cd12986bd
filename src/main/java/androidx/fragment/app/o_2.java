package androidx.fragment.app;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** The banner helper: gives the view its size and starts a new request for it. */
public final class o_2 {
    private o_2() {
    }

    public static AdRequest.Builder c(AdView adView, AdSize adSize) {
        adView.setAdSize(adSize);
        return new AdRequest.Builder();
    }
}
