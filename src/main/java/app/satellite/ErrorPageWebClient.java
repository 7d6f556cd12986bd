/*
 * A WebView client that makes the owning fragment's WebView show the bundled error.html asset when
 * a load fails, and stops that fragment's pull-to-refresh spinner whenever a page finishes.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ErrorPageWebClient extends WebViewClient {
    public final WindLowFragment fragment;

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.swipeRefresh.setRefreshing(false);
    }

    public ErrorPageWebClient(WindLowFragment fragment) {
        this.fragment = fragment;
    }
}
