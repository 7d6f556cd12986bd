/*
 * WebView client for the 700 hPa vorticity screen that stops the fragment's refresh spinner on
 * finished loads and sends failed loads to a local asset page.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class Vorticity700WebClient extends WebViewClient {
    /**
     * Callbacks read swipe_refresh and myView from this fragment at call time, so both must be
     * assigned before the WebView starts loading.
     */
    public final Vorticity700Fragment fragment;

    public Vorticity700WebClient(Vorticity700Fragment fragment) {
        super();
        this.fragment = fragment;
        
    }


    /**
     * Clears the spinner set by loadUrl, and also runs after the error page below finishes.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.swipe_refresh.setRefreshing(false);
    }

    /**
     * Replaces the failed image with a bundled asset page.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        // Handle the error
        fragment.myView.loadUrl("file:///android_asset/error.html");

    }
}
