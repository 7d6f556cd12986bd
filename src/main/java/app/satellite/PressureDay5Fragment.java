/*
 * Shows a remote chart image in a zoomable WebView with pull-to-refresh, framed by one adaptive
 * banner ad above and one below. onCreateView wires the views, calls loadUrl for the first load,
 * and posts loadTopAd and loadBottomAd onto the ad frames so they run later on the main thread.
 * The PressureDay5WebClient installed by loadUrl clears the spinner when a page finishes and swaps
 * in a local error page when loading fails. onDestroyView destroys whatever ad views and WebView
 * exist.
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

public class PressureDay5Fragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Captured in onCreateView and read by both static ad loaders to build the AdView and its
     * size; it is null before onCreateView.
     */
    public Context context;
    public FrameLayout topAdFrame, bottomAdFrame;
    public WebView webView;
    /**
     * These stay null until the posted loaders run, which is why onDestroyView checks them.
     */
    public AdView topAdView, bottomAdView;
    public SwipeRefreshLayout swipeRefresh;


    public PressureDay5Fragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_pressure_day5, container, false);
        // get webView reference from xml
        webView = view.findViewById(R.id.webViewPressureDay5);
        // Found before loadUrl is first called, because loadUrl calls setRefreshing on it.
        swipeRefresh = view.findViewById(R.id.swipePressureDay5);
        // reload the chart on pull to refresh
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh requests the same chart; since caching is disabled, a new copy
                // is downloaded.
                loadUrl("http://www.monsoondata.org/wx2/india2.120hr.png");
            }
        });
        // load the chart
        loadUrl("http://www.monsoondata.org/wx2/india2.120hr.png");
        
        // context used for loading ads
        context = getContext();
        
        // load top and bottom ads
        topAdFrame = view.findViewById(R.id.frame_PressureDay5UP); 
        // Deferring with post lets the frame be measured first, so getWidth is usually non-zero
        // when loadTopAd runs; context is already assigned by then.
        topAdFrame.post(() -> loadTopAd(this));
        
        bottomAdFrame = view.findViewById(R.id.frame_PressureDay5DN);
        bottomAdFrame.post(() -> loadBottomAd(this));
        
        return view;
    }

    @Override
    public final void onDestroyView() {
        // If the view is destroyed before a posted loader has run, that ad view is still null.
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
        // The spinner is switched on before loading; a fresh client replaces the old one on every
        // call and switches the spinner off in onPageFinished.
        webView.loadUrl(url);
        // show loading icon until webView loading is done
        webView.setWebViewClient(new PressureDay5WebClient(this));
    }

    // load ads related methods
    public static void loadTopAd(PressureDay5Fragment fragment) {
        // A new banner is created on each call; clearing the frame first leaves exactly one banner
        // in it.
        fragment.topAdView = new AdView(fragment.context);
        fragment.topAdView.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
        fragment.topAdFrame.removeAllViews();
        fragment.topAdFrame.addView(fragment.topAdView);

        Rect windowBounds = null;
        // Window bounds are read only on API 30 and above; below that, windowBounds remains null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // requireActivity and getResources throw IllegalStateException if the fragment has
            // been detached before this runnable executes.
            WindowMetrics windowMetrics = fragment.requireActivity().getWindowManager().getCurrentWindowMetrics();
            windowBounds = windowMetrics.getBounds();
        }
        float widthPixels = fragment.topAdFrame.getWidth();

        // The frame reports 0 before layout, so the window width, or the display width on older
        // releases, is used.
        if (widthPixels == 0) {
            widthPixels = windowBounds != null ? windowBounds.width()
                    : fragment.getResources().getDisplayMetrics().widthPixels;
        }

        float density = fragment.getResources().getDisplayMetrics().density;
        // Pixel width divided by density, truncated to whole dp: 720 px at density 2.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);
        AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(fragment.topAdView, adSize);
        AdRequest adRequest = builder
                .build();
        fragment.topAdView.loadAd(adRequest);
    }

    public static void loadBottomAd(PressureDay5Fragment fragment) {
        // Same sequence as loadTopAd, applied to bottomAdFrame and bottomAdView.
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
