/*
 * Connects one fragment's WebView events to its refresh layout; the fragment is kept, and its
 * refreshLayout and webView fields are read at each callback.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stops the fragment's refresh spinner once a page finishes; a failed load is replaced by the
 * bundled error page.
 */
public final class PressureDay4WebClient extends WebViewClient {

    public final PressureDay4Fragment fragment;

    public PressureDay4WebClient(PressureDay4Fragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The error page's own completion reaches onPageFinished, which then clears the spinner.
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }

}
