/*
 * WebView callbacks for WindDay1Fragment: each finished page turns off the pull-to-refresh spinner
 * that loadUrl started, and a failed load is replaced by the bundled error page.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WindDay1WebClient extends WebViewClient {

    public final WindDay1Fragment fragment;

    public WindDay1WebClient(WindDay1Fragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }

}
