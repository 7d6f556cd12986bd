/*
 * Stops the VorticityFragment's refresh spinner when a page finishes loading; on a load error it
 * shows a bundled error page, whose completed load also stops the spinner.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class VorticityWebClient extends WebViewClient {

    public final VorticityFragment fragment;

    public VorticityWebClient(VorticityFragment fragment) {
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
