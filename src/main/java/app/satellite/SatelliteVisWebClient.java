/*
 * Handles the globe WebView's callbacks: a finished page turns off the fragment's refresh spinner,
 * and a failed load replaces the page with the bundled error asset.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SatelliteVisWebClient extends WebViewClient { public final SatelliteVisFragment fragment;
     public SatelliteVisWebClient(SatelliteVisFragment fragment) { this.fragment = fragment; }
     @Override public final void onPageFinished(WebView view, String url) { fragment.refreshLayout.setRefreshing(false);
     }
     @Override public final void onReceivedError(WebView view, int errorCode, String description, String
             failingUrl) { fragment.webView.loadUrl("file:///android_asset/error.html");
     }
}
