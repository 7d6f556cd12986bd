/*
 * Finishes a load started by Vorticity500Fragment.loadPage: when the page finishes the
 * pull-to-refresh spinner is stopped, and on a reported error the WebView is pointed at a bundled
 * error page in the app's assets.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Vorticity500WebClient extends WebViewClient {
    public final Vorticity500Fragment fragment;

    public Vorticity500WebClient(Vorticity500Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.swipe_refresh.setRefreshing(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.myView.loadUrl("file:///android_asset/error.html");
    }
}
