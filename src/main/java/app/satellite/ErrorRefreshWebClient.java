/*
 * Ties a WebView's loading events to a RadarSriAniFragment: a failed load swaps in a bundled error
 * page, and each finished page stops that fragment's refresh spinner.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ErrorRefreshWebClient extends WebViewClient {
    public final RadarSriAniFragment fragment;

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }

    public ErrorRefreshWebClient(RadarSriAniFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String str) {
        fragment.refreshLayout.setRefreshing(false);
    }
}
