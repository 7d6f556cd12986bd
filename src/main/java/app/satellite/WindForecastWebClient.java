/*
 * WebView client for the day-5 wind forecast screen: each finished load ends the pull-to-refresh
 * spinner, and each failed load is swapped for a local asset page.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WindForecastWebClient extends WebViewClient {

    /**
     * Each callback reads swipeRefresh and webView from WindForecastFragment at call time instead
     * of keeping its own copies.
     */
    public final WindForecastFragment fragment;
    public WindForecastWebClient(WindForecastFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        // Fires after the error page loads too, so the spinner stops on failures without extra
        // code.
        fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Swaps in the bundled error page. The spinner is stopped only from onPageFinished.
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }
}
