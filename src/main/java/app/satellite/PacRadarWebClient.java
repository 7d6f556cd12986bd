/*
 * WebView client for the radar screen that ties page-load events to its fragment's refresh spinner
 * and falls back to a bundled error page.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PacRadarWebClient extends WebViewClient {

    /**
     * Read on each callback, so the fragment's swipeRefresh and webView must be assigned before
     * the first page load.
     */
    public final PacRadarFragment fragment;
    
    public PacRadarWebClient(PacRadarFragment fragment) {
        this.fragment = fragment;
    
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Stops the pull-to-refresh spinner when a page, including the error page, finishes.
        fragment.swipeRefresh.setRefreshing(false);

    
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Swaps in the bundled error page.
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }

  


}
