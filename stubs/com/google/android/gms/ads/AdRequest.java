// Stand-in for the ads SDK's banner ad request and its builder, which are not served here; a
// request carries nothing, it is only passed from the builder to AdView.loadAd.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
