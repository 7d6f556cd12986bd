/*
 * Displays a remote wind chart image in a WebView with pull-to-refresh and zoom, plus an adaptive
 * banner ad in a frame above and below it. onCreateView looks up the views, starts loading through
 * loadUrl, and posts loadTopAd and loadBottomAd to the ad frames so they run after this pass. The
 * WindDay1WebClient that loadUrl installs hides the spinner once a page finishes and loads a local
 * error page on failure. onDestroyView frees the ad views and the WebView.
 */
package app.satellite;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenvonix.satelliteweatherwindindia.R;

public class WindDay1Fragment extends Fragment {

    /**
     * Stored by onCreateView so the static ad loaders can create AdView objects and compute sizes;
     * it is null before that.
     */
    public Context context;
    public FrameLayout topAdFrame, bottomAdFrame;
    /**
     * These are only assigned inside the posted loaders, so onDestroyView may find them null.
     */
    public AdView topAdView, bottomAdView;
    public static final int DEFAULT_INDEX = 0;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;

    public WindDay1Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_wind_day1, container, false);
        // get webView reference from xml
        webView = view.findViewById(R.id.webViewWindDay1);
        // loadUrl uses swipeRefresh, so it has to be looked up before the first load below.
        swipeRefresh = view.findViewById(R.id.swipeWindDay1);
        // reload the chart on pull to refresh
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the same chart; with no cache, each refresh goes back to the network.
                loadUrl("http://www.monsoondata.org/wx2/india4.24hr.png");
            }
        });
        // load the chart
        loadUrl("http://www.monsoondata.org/wx2/india4.24hr.png");
        // context used for loading ads
        context = getContext();
        
        // load top and bottom ads
        topAdFrame = view.findViewById(R.id.frame_WindDay1UP);
        // The posted runnable normally runs after the frame is laid out, so its width is known;
        // context is set before it can run.
        topAdFrame.post(() -> loadTopAd(this));

        bottomAdFrame = view.findViewById(R.id.frame_WindDay1DN);
        bottomAdFrame.post(() -> loadBottomAd(this));
        return view;
    }

    @Override
    public final void onDestroyView() {
        // The checks guard against the view being destroyed before the posted loaders executed.
        if (topAdView != null) {
            topAdView.destroy();
        }
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        // destroy the webView
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

    public void loadUrl(String url) {
        // fit the page to the screen
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // enable zoom for charts
        webView.getSettings().setBuiltInZoomControls(true);
        // disable cache
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // load desired url
        swipeRefresh.setRefreshing(true);
        // The spinner was started on the line above; the new client set next stops it in
        // onPageFinished, and a new client replaces the old one on each call.
        webView.loadUrl(url);
        // show loading icon until webView loading is done
        webView.setWebViewClient(new WindDay1WebClient(this));
    }
    
    // load ads related methods
    public static void loadTopAd(WindDay1Fragment fragment) {
        // Each call builds a new banner and makes it the frame's only child, so repeated calls do
        // not add extra banners.
        fragment.topAdView = new AdView(fragment.context);
        fragment.topAdView.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
        fragment.topAdFrame.removeAllViews();
        fragment.topAdFrame.addView(fragment.topAdView);
        Rect windowBounds = null;
        // WindowMetrics is only available from API 30; earlier releases leave windowBounds null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // requireActivity and getResources throw IllegalStateException if the fragment is no
            // longer attached when this runs.
            WindowMetrics windowMetrics = fragment.requireActivity().getWindowManager().getCurrentWindowMetrics();
            windowBounds = windowMetrics.getBounds();
        } 
        float widthPixels = fragment.topAdFrame.getWidth();
        
        // A frame that has not been laid out has width 0, so the window or display width is used
        // instead.
        if (widthPixels == 0) {
            widthPixels = windowBounds != null ? windowBounds.width()
                    : fragment.getResources().getDisplayMetrics().widthPixels;
        }
        
        float density = fragment.getResources().getDisplayMetrics().density;
        // Converts to dp with truncation: 1440 px at density 3.5 is 411.4, which becomes 411.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);
        AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(fragment.topAdView, adSize);
        AdRequest adRequest = builder
                .build();
        fragment.topAdView.loadAd(adRequest);
    }

    public static void loadBottomAd(WindDay1Fragment fragment) {
        // Does the same steps as loadTopAd, for bottomAdFrame and bottomAdView.
        fragment.bottomAdView = new AdView(fragment.context);
        fragment.bottomAdView.setAdUnitId("YOUR_BOTTOM_BANNER_AD_UNIT_ID");
        fragment.bottomAdFrame.removeAllViews();
        fragment.bottomAdFrame.addView(fragment.bottomAdView);

        Rect windowBounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = fragment.requireActivity().getWindowManager().getCurrentWindowMetrics();
            windowBounds = windowMetrics.getBounds();
        } 
        float widthPixels = fragment.bottomAdFrame.getWidth();

        if (widthPixels == 0) {
            widthPixels = windowBounds != null ? windowBounds.width()
                    : fragment.getResources().getDisplayMetrics().widthPixels;
        }

        float density = fragment.getResources().getDisplayMetrics().density;
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);
        AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(fragment.bottomAdView, adSize);
        AdRequest adRequest = builder
                .build();
        fragment.bottomAdView.loadAd(adRequest);

    }

}
