package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Stops the refresh indicator when a page has loaded and shows a local error page on failure.
public final class VisibleWebClient extends WebViewClient {
    /**
     * Held so callbacks can reach the fragment's spinner and WebView.
     */
    public final VisibleFragment fragment;
    public VisibleWebClient(VisibleFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        // Ends the spinner started in loadPage, also after the error page finishes loading.
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Replaces the failed content in the same WebView.
        fragment.webView.loadUrl("file:///android_asset/error.html");

    }
}
