/*
 * Clears the owning fragment's refresh spinner once a page has loaded and shows a local error page
 * when a load fails.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PressureDay2WebViewClient extends WebViewClient {
    public final PressureDay2Fragment fragment;

    public PressureDay2WebViewClient(PressureDay2Fragment fragment) {
        super();
        this.fragment = fragment;
        
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.swipeRefresh.setRefreshing(false);
    }

    /**
     * Loading error.html fires onPageFinished on this same client, which stops the spinner for the
     * failure case too.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        // Handle the error
        fragment.webView.loadUrl("file:///android_asset/error.html");

    }
}
