/*
 * Relays page-load events of the radar WebView back to its PpvFragment: a finished load hides the
 * pull-to-refresh spinner, and a load error replaces the content with the bundled error.html
 * asset.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PpvWebClient extends WebViewClient {

    public final PpvFragment fragment;
    
    public PpvWebClient(PpvFragment fragment) {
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
