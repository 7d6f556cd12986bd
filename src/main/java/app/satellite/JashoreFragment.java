/*
 * Shows a bundled HTML page in a zoomable, cache-free WebView inside a pull-to-refresh layout,
 * with a fixed-size banner ad above it and another below it. onCreateView inflates the layout and
 * routes both the first load and every pull through loadPage. It then builds both ads right away.
 * loadPage reapplies the WebView settings, turns the spinner on and installs a JashoreWebClient,
 * which turns the spinner off again when a page finishes.
 */
package app.satellite;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvonix.satelliteweatherwindindia.R;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;

public class JashoreFragment extends Fragment {

    public Context context;
    public AdView lowerAd, upperAd;
    public static final int ZERO =0;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_jashore,container,false);
        webView =  v.findViewById(R.id.webViewJashor);
        swipeRefresh=v.findViewById(R.id.swipeJashore);
        

        // This must be assigned before either AdView below is constructed from it.
        context=getContext();

        // A pull reloads the same asset, so the spinner is cleared by the new client's
        // onPageFinished.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                loadPage("file:///android_asset/testimage.html");
            }
        });

        loadPage("file:///android_asset/testimage.html");


        upperAd = new AdView(context);
        // This pins the upper banner to the top centre of its frame. The lower one uses bottom
        // centre.
        upperAd.setLayoutParams(new FrameLayout.LayoutParams(-2,-2, Gravity.TOP|Gravity.CENTER_HORIZONTAL));
        upperAd.setAdSize(AdSize.BANNER);
        FrameLayout adCardView2 =  v.findViewById(R.id.frame_JashoreUP);
        adCardView2.addView(upperAd);
        // Each banner gets its own request, so the two load independently.
        AdRequest adRequest2 = new AdRequest(new AdRequest.Builder());
        upperAd.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        upperAd.loadAd(adRequest2);


        lowerAd = new AdView(context);
        lowerAd.setLayoutParams(new FrameLayout.LayoutParams(-2,-2, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL));
        lowerAd.setAdSize(AdSize.BANNER);
        FrameLayout adCardView = (FrameLayout) v.findViewById(R.id.frame_JashoreDN);
        adCardView.addView(lowerAd);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        lowerAd.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        lowerAd.loadAd(adRequest);




        return v;
    }


    public final void loadPage(String l)
    {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Of the fragments here, only this one reflows content into a single column.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // This is set explicitly so the first load, which has no pull gesture, also shows the
        // spinner.
        swipeRefresh.setRefreshing(true);

        webView.loadUrl(l);
        webView.setWebViewClient(new JashoreWebClient(this));
    }

}
