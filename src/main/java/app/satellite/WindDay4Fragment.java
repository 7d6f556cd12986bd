/*
 * Shows one fixed forecast image from a web address in a WebView with pull-to-refresh, between a
 * top and a bottom adaptive banner ad. onCreateView wires the refresh listener, starts the first
 * load, and posts both ad loaders so they run once the ad frames have been laid out. loadUrl
 * starts the spinner and installs a WindDay4WebClient, which clears the spinner when a page
 * finishes and shows a bundled error page on failure. onDestroyView releases both ads and the
 * WebView.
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

public class WindDay4Fragment extends Fragment {

    public WebView webView;
    public static final int defaultIndex = 0;
    public Context context;
    public FrameLayout topAdFrame;
    public FrameLayout bottomAdFrame;
    public SwipeRefreshLayout swipeRefresh;

    // adView object
    public AdView topAdView;
    public AdView bottomAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wind_day4, container, false);

        webView = view.findViewById(R.id.webViewWindDay4);
        swipeRefresh = view.findViewById(R.id.swipeWindDay4);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the same hard-coded address, and since loadUrl disables the
                // cache, a pull fetches the image again.
                loadUrl("http://www.monsoondata.org/wx2/india4.96hr.png");
            }
        });

        // Runs after swipeRefresh is assigned, because loadUrl turns its spinner on.
        loadUrl("http://www.monsoondata.org/wx2/india4.96hr.png");

        // Must be set before the posted ad loaders run, since each builds its AdView from this
        // context.
        context = getContext();

        // Find the ad frame for the screen.
        topAdFrame = view.findViewById(R.id.frame_WindDay4UP);
        topAdFrame.post(new Runnable() {
            @Override
            public void run() {
                loadTopAd(WindDay4Fragment.this);
            }
        });

        // Find the ad frame for the screen.
        bottomAdFrame = view.findViewById(R.id.frame_WindDay4DN);
        bottomAdFrame.post(new Runnable() {
            @Override
            public void run() {
                loadBottomAd(WindDay4Fragment.this);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // The null checks cover a view destroyed before a posted ad loader ran.
        if (topAdView != null) {
            topAdView.destroy();
        }
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        if (webView != null) {
            webView.destroy();
        }

        super.onDestroyView();
    }

    /**
     * Builds a new AdView, replaces the top frame's contents with it, and loads an anchored
     * adaptive banner whose width is the frame's width in dp, falling back to the window or
     * display width while the frame still measures 0.
     */
    public static void loadTopAd(WindDay4Fragment adFragement) {
        adFragement.topAdView = new AdView(adFragement.context);
        adFragement.topAdView.setAdUnitId("YOUR_TOP_AD_UNIT_ID");

        // remove all other views
        adFragement.topAdFrame.removeAllViews();
        // add the AdView to the FrameLayout;
        adFragement.topAdFrame.addView(adFragement.topAdView);

        WindowMetrics metrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            metrics = adFragement.requireActivity().getWindowManager().getCurrentWindowMetrics();
        }
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = metrics.getBounds();
        }

        // Fall back to the window width while the frame has no width yet.
        float widthPx = adFragement.topAdFrame.getWidth();
        if (widthPx == 0) widthPx = bounds != null ? bounds.width()
                : adFragement.getResources().getDisplayMetrics().widthPixels;
        float density = adFragement.getResources().getDisplayMetrics().density;

        // Truncating division: a 720 px frame at density 2.0 gives 360 dp, and a 1080 px frame at
        // density 2.625 gives 411.4, cast to 411.
        int adWidth = (int) (widthPx / density);

        // Get the ad size for the frame width and load the ad.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adFragement.context, adWidth);
        AdRequest adRequest = BannerAds.setSizeAndNewRequest(adFragement.topAdView, adSize).build();
        adFragement.topAdView.loadAd(adRequest);
    }

    /**
     * Mirrors loadTopAd for bottomAdFrame and bottomAdView, including the API level R check that
     * leaves bounds null on older devices.
     */
    public static void loadBottomAd(WindDay4Fragment adFragement) {
        adFragement.bottomAdView = new AdView(adFragement.context);
        adFragement.bottomAdView.setAdUnitId("YOUR_BOTTOM_AD_UNIT_ID");

        // remove all other views
        adFragement.bottomAdFrame.removeAllViews();
        // add the AdView to the FrameLayout;
        adFragement.bottomAdFrame.addView(adFragement.bottomAdView);

        WindowMetrics metrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            metrics = adFragement.requireActivity().getWindowManager().getCurrentWindowMetrics();
        }
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = metrics.getBounds();
        }

        // Fall back to the window width while the frame has no width yet.
        float widthPx = adFragement.bottomAdFrame.getWidth();
        if (widthPx == 0) widthPx = bounds != null ? bounds.width()
                : adFragement.getResources().getDisplayMetrics().widthPixels;
        float density = adFragement.getResources().getDisplayMetrics().density;

        int adWidth = (int) (widthPx / density);

        // Get the ad size for the frame width and load the ad.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adFragement.context, adWidth);
        AdRequest adRequest = BannerAds.setSizeAndNewRequest(adFragement.bottomAdView, adSize).build();
        adFragement.bottomAdView.loadAd(adRequest);
    }

    /**
     * Applies the overview-mode, wide-viewport, zoom and no-cache settings on each call, then
     * starts the spinner; WindDay4WebClient, installed after every load, turns it off in
     * onPageFinished.
     */
    public void loadUrl(String url) {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        swipeRefresh.setRefreshing(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WindDay4WebClient(this));
    }

}
