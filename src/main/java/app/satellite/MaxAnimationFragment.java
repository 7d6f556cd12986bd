/*
 * Shows a looping radar GIF in a WebView for the station number stored in the "RadarStation"
 * preferences, with pull-to-refresh that reloads the same station, and adaptive banner ads above
 * and below it. onCreateView reads the station once, starts the first load, and posts both ad
 * loaders so they run after the ad frames are laid out. loadAnimation maps the stored number to
 * one fixed GIF address and turns the refresh spinner on, then installs a client that takes over
 * page events. onDestroyView releases both ads and the WebView before the view hierarchy goes
 * away.
 */
package app.satellite;

import android.content.Context;
import android.content.SharedPreferences;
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

public class MaxAnimationFragment extends Fragment {

    /**
     * Assigned in onCreateView and used by loadAnimation, so loadAnimation must not run before the
     * view is inflated.
     */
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
        View view = inflater.inflate(R.layout.fragment_max_ani, container, false);

        webView = view.findViewById(R.id.webViewMaxAni);
        swipeRefresh = view.findViewById(R.id.swipeMaxAni);
        SharedPreferences sp = requireActivity().getSharedPreferences("RadarStation", Context.MODE_PRIVATE);
        String station = sp.getString("StationName", "");
        // Read once here and captured by the refresh listener, so a pull always reloads the
        // station stored when the view was created; a missing key gives 0, which loadAnimation
        // treats like any unlisted number.
        final int stationId = sp.getInt("StationId", 0);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAnimation(stationId);
            }
        });

        // swipeRefresh must already be assigned here, because loadAnimation switches its spinner
        // on.
        loadAnimation(stationId);

        // Set before the posted ad loaders run, since they build their AdView from this context.
        context = getContext();

        // Find the ad frame for the screen.
        topAdFrame = view.findViewById(R.id.frame_MaxAniUP);
        // Posting defers the ad load until after the frame has been measured, so getWidth in
        // loadTopAd normally returns the laid-out width rather than 0.
        topAdFrame.post(new Runnable() {
            @Override
            public void run() {
                loadTopAd(MaxAnimationFragment.this);
            }
        });

        // Find the ad frame for the screen.
        bottomAdFrame = view.findViewById(R.id.frame_MaxAniDN);
        bottomAdFrame.post(new Runnable() {
            @Override
            public void run() {
                loadBottomAd(MaxAnimationFragment.this);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // The null checks cover a view torn down before the posted ad loaders ran, when the ad
        // fields were never assigned.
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
     * Creates a fresh AdView on each call, replaces whatever the top frame held with it, and
     * requests an anchored adaptive banner sized to the frame's width in density-independent
     * pixels.
     */
    public static void loadTopAd(MaxAnimationFragment adFragement) {
        adFragement.topAdView = new AdView(adFragement.context);
        adFragement.topAdView.setAdUnitId("YOUR_TOP_AD_UNIT_ID");

        // remove all other views
        adFragement.topAdFrame.removeAllViews();
        // add the AdView to the FrameLayout;
        adFragement.topAdFrame.addView(adFragement.topAdView);

        WindowMetrics metrics = null;
        // Window metrics exist only from API level R, so on older devices bounds stays null and
        // the width fallback below uses the display metrics instead.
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

        // Converts pixels to dp and truncates: a frame still at 0 px in a window 1080 px wide with
        // density 2.75 gives 1080 / 2.75 = 392.7, cast to 392.
        int adWidth = (int) (widthPx / density);

        // Get the ad size for the frame width and load the ad.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adFragement.context, adWidth);
        // The view and the computed size go through BannerAds.setSizeAndNewRequest, and the
        // builder it returns is built into the request loaded on the next line.
        AdRequest adRequest = BannerAds.setSizeAndNewRequest(adFragement.topAdView, adSize).build();
        adFragement.topAdView.loadAd(adRequest);
    }

    /**
     * Same steps as loadTopAd, applied to bottomAdFrame and bottomAdView; for a 1440 px frame at
     * density 3.5 the banner width is (int) 411.4 = 411 dp.
     */
    public static void loadBottomAd(MaxAnimationFragment adFragement) {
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
     * Reapplies the zoom and wide-viewport settings on every call and bypasses the cache so each
     * load or refresh fetches the current GIF; it turns the spinner on, and turning it off is left
     * to the client installed at the end.
     */
    public void loadAnimation(int index) {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        swipeRefresh.setRefreshing(true);
        // Numbers 1 to 28 each select one fixed GIF; every other value, including 0 from missing
        // preferences and negative numbers, falls through to the final else.
        if (index == 1) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/BHP_MAXZ.gif");
        } else if (index == 2) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/BHJ_MAXZ.gif");
        } else if (index == 3) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/CNI_MAXZ.gif");
        } else if (index == 4) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/CPJ_MAXZ.gif");
        } else if (index == 5) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/DLH_MAXZ.gif");
        } else if (index == 6) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/GOA_MAXZ.gif");
        } else if (index == 7) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/GOP_MAXZ.gif");
        } else if (index == 8) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/HYD_MAXZ.gif");
        } else if (index == 9) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/JPR_MAXZ.gif");
        } else if (index == 10) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/JMU_MAXZ.gif");
        } else if (index == 11) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/KKL_MAXZ.gif");
        } else if (index == 12) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/KOC_MAXZ.gif");
        } else if (index == 13) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/KOL_MAXZ.gif");
        } else if (index == 14) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/KUF_MAXZ.gif");
        } else if (index == 15) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/LKN_MAXZ.gif");
        } else if (index == 16) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/MPT_MAXZ.gif");
        } else if (index == 17) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/MBR_MAXZ.gif");
        } else if (index == 18) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/MKS_MAXZ.gif");
        } else if (index == 19) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/VRV_MAXZ.gif");
        } else if (index == 20) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/NGP_MAXZ.gif");
        } else if (index == 21) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/PDP_MAXZ.gif");
        } else if (index == 22) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/PTL_MAXZ.gif");
        } else if (index == 23) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/PTN_MAXZ.gif");
        } else if (index == 24) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/SHR_MAXZ.gif");
        } else if (index == 25) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/SRN_MAXZ.gif");
        } else if (index == 26) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/SUR_MAXZ.gif");
        } else if (index == 27) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/TVM_MAXZ.gif");
        } else if (index == 28) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/VSK_MAXZ.gif");
        } else {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/AGT_MAXZ.gif");
        }
        // A new client is installed after every load call, refreshes included, replacing the
        // previous one.
        webView.setWebViewClient(new PageLoadClient(this));
    }

}
