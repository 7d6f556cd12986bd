package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Stops the refresh indicator when a page has loaded and shows a local error page on failure.
public final class AnimWebClient extends WebViewClient {
    /**
     * Held so callbacks can reach the fragment's spinner and WebView.
     */
    public final AnimWaterVapourFragment fragment;
    public AnimWebClient(AnimWaterVapourFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        // Stops the spinner from loadPage, also once the error page has loaded.
        fragment.refreshLayout.setRefreshing(false);
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Shows the bundled page in place of the failed content.
        fragment.webView.loadUrl("file:///android_asset/error.html");

    }
}
