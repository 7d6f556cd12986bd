/*
 * Links a radar WebView's page events back to its RadarMaxzFragment: a finished load hides the
 * swipe spinner, and a failed load shows the bundled error page.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class RadarMaxzWebClient extends WebViewClient {

    public final RadarMaxzFragment fragment;
    public RadarMaxzWebClient(RadarMaxzFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // When the error page finishes loading, onPageFinished fires for it and the spinner
        // clears.
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }
}
