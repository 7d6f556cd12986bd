/*
 * Handles the radar WebView's callbacks: a finished load stops the fragment's refresh spinner, and
 * a failed load shows the bundled error page in its place.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class RadarWebClient extends WebViewClient { public final RadarFragment3 fragment;
     public RadarWebClient(RadarFragment3 fragment) { this.fragment = fragment; }
     @Override public final void onPageFinished(WebView view, String url) { fragment.refreshLayout.setRefreshing(false);
     }
     @Override public final void onReceivedError(WebView view, int errorCode, String description, String
             failingUrl) { fragment.webView.loadUrl("file:///android_asset/error.html");
     }
}
