/*
 * Ends the CTopFragment's refresh spinner when a page finishes loading, and on a load error shows
 * a bundled error page instead; that page's load finishing also clears the spinner.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class CTopWebClient extends WebViewClient {

    public final CTopFragment fragment;

    public CTopWebClient(CTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }
}
