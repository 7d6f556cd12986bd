/*
 * Loads a remote wind chart image into a WebView with pull-to-refresh, zoom and no caching, and
 * places an adaptive banner ad in frames above and below it. onCreateView binds the views, calls
 * loadUrl for the first load, and posts loadTopAd and loadBottomAd onto the ad frames so they
 * execute after the current pass. loadUrl turns the spinner on and installs a ForecastWebClient
 * built with this fragment. onDestroyView destroys the ad views and the WebView if they exist.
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

public class WindDay2Fragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onCreateView and read by the static ad loaders when they create banners and compute
     * their size; it is null until then.
     */
    public Context context;
    public FrameLayout topAdFrame, bottomAdFrame;
    public WebView webView;
    /**
     * These are filled in only by the posted loaders, so they can still be null when the view is
     * destroyed.
     */
    public AdView topAdView, bottomAdView;
    public SwipeRefreshLayout swipeRefresh;

    public WindDay2Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_wind_day2, container, false);
        // get webView reference from xml
        webView = view.findViewById(R.id.webViewWindDay2);
        // Needed before the first loadUrl call, since loadUrl sets its refreshing state.
        swipeRefresh = view.findViewById(R.id.swipeWindDay2);
        // reload the chart on pull to refresh
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull fetches the same chart again; the cache is disabled, so it is downloaded
                // again.
                loadUrl("http://www.monsoondata.org/wx2/india4.48hr.png");
            }
        });
        // load the chart
        loadUrl("http://www.monsoondata.org/wx2/india4.48hr.png");
        // context used for loading ads
        context = getContext();
        
        // load top and bottom ads
        topAdFrame = view.findViewById(R.id.frame_WindDay2UP);
        // post delays the ad load until the frame's queued work runs, normally after layout, so
        // getWidth gives the real width; context is already set at that point.
        topAdFrame.post(() -> loadTopAd(this));
        
        bottomAdFrame = view.findViewById(R.id.frame_WindDay2DN);
        bottomAdFrame.post(() -> loadBottomAd(this));
        
        return view;
    }

    @Override
    public final void onDestroyView() {
        // If the view is destroyed before the posted loaders run, the ad views are still null;
        // these checks cover that case.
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
        // The spinner is switched on before this load starts; a new ForecastWebClient replaces the
        // previous client on every call, including each refresh.
        webView.loadUrl(url);
        // show loading icon until webView loading is done
        webView.setWebViewClient(new ForecastWebClient(this));
    }
    
    // load ads related methods
    public static void loadTopAd(WindDay2Fragment fragment) {
        // Each call creates a fresh banner and removes anything already in the frame, so at most
        // one banner is shown.
        fragment.topAdView = new AdView(fragment.context);
        fragment.topAdView.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
        fragment.topAdFrame.removeAllViews();
        fragment.topAdFrame.addView(fragment.topAdView);

        Rect windowBounds = null;
        // WindowMetrics requires API 30 or higher; on older releases windowBounds is left null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
             // requireActivity and getResources throw IllegalStateException if the fragment was
             // detached before this runnable fired.
             WindowMetrics windowMetrics = fragment.requireActivity().getWindowManager().getCurrentWindowMetrics();
             windowBounds = windowMetrics.getBounds();
        }
        
        float widthPixels = fragment.topAdFrame.getWidth();

        // Width 0 means no layout has happened yet, so the window width is used, or the display
        // width on older releases.
        if (widthPixels == 0) {
            widthPixels = windowBounds != null ? windowBounds.width()
                    : fragment.getResources().getDisplayMetrics().widthPixels;
        }

        float density = fragment.getResources().getDisplayMetrics().density;
        // Divides by density and truncates to whole dp: 1080 px at density 3.0 gives exactly 360.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);
        AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(fragment.topAdView, adSize);
        AdRequest adRequest = builder
                .build();
        fragment.topAdView.loadAd(adRequest);
    }

    public static void loadBottomAd(WindDay2Fragment fragment) {
        // Repeats loadTopAd's steps with bottomAdFrame and bottomAdView.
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
