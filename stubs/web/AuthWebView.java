// Stand-in for the sign-in SDK's web view.
package web;

import android.content.Context;
import android.webkit.WebView;

public class AuthWebView extends WebView {
    public AuthWebView(Context context) {
        super(context);
    }
}
