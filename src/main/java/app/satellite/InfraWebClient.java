/*
 * WebView callbacks for InfraFragment: when a page finishes, this stops the pull-to-refresh
 * spinner that loadUrl started, and when a load fails it loads the bundled error page in its
 * place.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class InfraWebClient extends WebViewClient {

    public final InfraFragment fragment;

    public InfraWebClient(InfraFragment fragment) {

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
