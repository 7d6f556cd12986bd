/*
 * Page client for WindDay4Fragment: a failed load makes the fragment's WebView show the bundled
 * error.html asset, and each finished page stops the pull-to-refresh spinner that loadUrl started.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WindDay4WebClient extends WebViewClient {
    public final WindDay4Fragment fragment;

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.swipeRefresh.setRefreshing(false);
    }

    public WindDay4WebClient(WindDay4Fragment fragment) {
        this.fragment = fragment;
    }
}
