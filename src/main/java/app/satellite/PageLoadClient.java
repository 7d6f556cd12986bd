/*
 * WebView callbacks for a MaxAnimationFragment: a load error replaces the page with the bundled
 * error.html asset, and a finished page stops the fragment's pull-to-refresh indicator.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageLoadClient extends WebViewClient {
    public final MaxAnimationFragment fragment;

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }

    public PageLoadClient(MaxAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
