/*
 * WebView client for the visible animation screen, driving its fragment's refresh spinner from
 * page-load events and falling back to a bundled error page.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class VisibleAnimWebClient extends WebViewClient {

    /**
     * Only the reference is stored; swipeRefresh and webView are read from it at each callback, so
     * both must be set before loading starts.
     */
    public final VisibleAnimFragment fragment;
    
    public VisibleAnimWebClient(final VisibleAnimFragment fragment) {
        this.fragment = fragment;
    
    }

    @Override
    public final void onPageFinished(final WebView webView, final String url) {
        // Clears the swipe spinner when any page, the error page included, finishes loading.
        this.fragment.swipeRefresh.setRefreshing(false);
    
    }

    @Override
    public final void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
        // Falls back to the bundled error page.
        this.fragment.webView.loadUrl("file:///android_asset/error.html");
    }

  


}
