/*
 * WebView callbacks for PressureDay5Fragment: when a page finishes loading, this ends the
 * pull-to-refresh spinner that loadUrl started, and on a load error it shows the bundled error
 * page instead.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PressureDay5WebClient extends WebViewClient {

    public final PressureDay5Fragment fragment;

    public PressureDay5WebClient(PressureDay5Fragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        fragment.swipeRefresh.setRefreshing(false);
    }
        
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }

}
