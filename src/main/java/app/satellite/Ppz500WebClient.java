/*
 * Clears the Ppz500RadarFragment's refresh spinner when a page finishes loading, and replaces a
 * failed load with a bundled error page, whose own completion also clears the spinner.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class Ppz500WebClient extends WebViewClient {

    public final Ppz500RadarFragment fragment;

    public Ppz500WebClient(Ppz500RadarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }
}
