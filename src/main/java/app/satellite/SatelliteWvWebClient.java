/*
 * Binds one SatelliteWvFragment to its WebView's load events, reading the fragment's refreshLayout
 * and webView at each callback instead of caching them.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Clears the fragment's refresh spinner when a page finishes, and shows the bundled error page
 * when a load fails.
 */
public final class SatelliteWvWebClient extends WebViewClient {

    public final SatelliteWvFragment fragment;

    public SatelliteWvWebClient(SatelliteWvFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The bundled page triggers onPageFinished once loaded, which is what clears the spinner
        // after a failure.
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }

}
