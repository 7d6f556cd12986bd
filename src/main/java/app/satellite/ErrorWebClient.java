/*
 * Connects a WebView's load events to the given fragment: a finished page stops that fragment's
 * swipe-refresh spinner, and a failed load replaces the page with the bundled error asset.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ErrorWebClient extends WebViewClient { public final PressureDay3Fragment fragment;
     public ErrorWebClient(PressureDay3Fragment fragment) { this.fragment = fragment; }
     @Override public final void onPageFinished(WebView view, String url) { fragment.swipeRefresh.setRefreshing(false);
     }
     @Override public final void onReceivedError(WebView view, int errorCode, String description, String
             failingUrl) { fragment.webView.loadUrl("file:///android_asset/error.html");
     }
}
