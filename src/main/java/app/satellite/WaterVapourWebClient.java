package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Stops the refresh indicator when a page has loaded and shows a local error page on failure.
public final class WaterVapourWebClient extends WebViewClient {
    /**
     * Kept so callbacks can reach the fragment's spinner and WebView.
     */
    public final WaterVapourFragment fragment;
    public WaterVapourWebClient(WaterVapourFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        // Stops the spinner from loadPage, including after the error page loads.
        fragment.refreshLayout.setRefreshing(false);
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Shows the bundled page in place of the failed content.
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }
}
