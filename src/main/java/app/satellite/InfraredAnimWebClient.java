/*
 * WebView client for the infrared animation screen: it ends the pull-to-refresh spinner whenever a
 * page finishes and redirects failed loads to a local asset page.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class InfraredAnimWebClient extends WebViewClient {

    /**
     * Each callback reads swipeRefresh and webView from InfraredAnimFragment at call time instead
     * of keeping its own copies.
     */
    public final InfraredAnimFragment fragment;
    public InfraredAnimWebClient(InfraredAnimFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs for every finished load, so the spinner also stops after the error page replaces a
        // failed one.
        fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Swaps in the bundled error page. The spinner is stopped only from onPageFinished.
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }
}
