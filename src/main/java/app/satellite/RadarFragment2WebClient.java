/*
 * WebView client for the second radar screen, holding its fragment and reading refreshLayout and
 * webView from it on each callback.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The bundled error page also fires onPageFinished when it loads, so the spinner stops after
 * failures too
 */
public final class RadarFragment2WebClient extends WebViewClient {

    public final RadarFragment2 fragment;

    /**
     * The fragment's fields must be initialized before the client receives events, or the
     * callbacks throw NullPointerException.
     */
    public RadarFragment2WebClient(RadarFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }
}
