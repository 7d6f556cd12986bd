/*
 * Stops the Pressure Today fragment's pull-to-refresh spinner after any page finishes. When a load
 * reports an error, it shows the bundled error page in that fragment's WebView instead.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PressureTodayWebClient extends WebViewClient {

    public final PressureTodayFragment fragment;

    public PressureTodayWebClient(PressureTodayFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {

        fragment.swipeRefresh.setRefreshing(false);

    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        // The error page's own completion runs onPageFinished, which turns the spinner off.
        fragment.webView.loadUrl("file:///android_asset/error.html");

    }
}
