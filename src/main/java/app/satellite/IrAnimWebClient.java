/*
 * On a load error, shows the bundled error page in IrAnimFragment's WebView; on each finished
 * page, hides the spinner that the fragment's loadUrl turned on.
 */
package app.satellite;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class IrAnimWebClient extends WebViewClient {
    public final IrAnimFragment fragment;

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }

    public IrAnimWebClient(IrAnimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String str) {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
