/*
 * Shows one radar profile image in a swipe-to-refresh WebView between two adaptive banners; a
 * station number saved in shared preferences chooses the image. onCreateView reads the stored
 * number once, loads the matching image and reloads that same station on every pull, so a number
 * saved later takes effect only when the view is created again. loadRadarStation maps the number
 * to an image address, turns the spinner on and installs a RadarWebClient, which ends the spinner
 * or shows the error page. The banners are posted to their containers and sized from the measured
 * width. onDestroyView releases them and the WebView.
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

public class RadarFragment3 extends Fragment {

    /**
     * Assigned in onCreateView; loadRadarStation and onDestroyView both use it, so no load may run
     * before inflation.
     */
    public WebView webView;
    public SwipeRefreshLayout refreshLayout;

    public FrameLayout topAdContainer, bottomAdContainer;
    public AdView topAdView, bottomAdView;

    /**
     * Assigned after the first radar load and read by the posted banner helpers, which run only
     * after onCreateView has returned.
     */
    public Context context;

    public static final int defaultIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_vvp, container, false);

        webView = view.findViewById(R.id.webViewVvp);
        refreshLayout = view.findViewById(R.id.swipeVvp);

        // Reads the RadarStation preferences in private mode; if no StationId has been stored, the
        // read gives 0, which selects the fallback image.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(
                "RadarStation", Context.MODE_PRIVATE);

        sharedPreferences.getString("StationName", "");
        // The refresh listener below captures this local copy, so every pull reloads this station
        // even if the stored preference changes.
        int stationId = sharedPreferences.getInt("StationId", 0);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A pull repeats the same station load, and the spinner comes back on inside
                // loadRadarStation.
                loadRadarStation(stationId);

            }
        });
        loadRadarStation(stationId);

        context = getContext();

        topAdContainer = (FrameLayout) view.findViewById(R.id.frame_VvpUP);

        // Posting defers the banner until after layout, so the container's getWidth is normally
        // its real width and not 0.
        topAdContainer.post(new Runnable() {
            @Override
            public void run() {
                loadTopAd(RadarFragment3.this);
            }
        });

        bottomAdContainer = (FrameLayout) view.findViewById(R.id.frame_VvpDN);

        // The bottom banner is deferred the same way, and its task runs after the top one because
        // both are posted from the same thread in this order.
        bottomAdContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBottomAd(RadarFragment3.this);
            }
        });

        return view;
    }

    /**
     * Destroys the banners and the web view, so nothing may load into them afterwards.
     */
    @Override
    public final void onDestroyView() {
        // A banner exists only once its posted task has run, so either field may still be null
        // when the view is destroyed early.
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
     * value chooses the image. Each number from 1 to 28 picks its own station file; any other
     * number, such as the default 0, 29 or a negative, goes to the final else. For example, 5
     * loads the fifth address in the chain, while 0 loads the fallback.
     */
    public final void loadRadarStation(int value) {

        // The settings are applied on every call: fit the image to the width, enable pinch zoom,
        // and skip the cache so a refresh fetches the current image.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Turned on before the request; it is turned off again only through the client's
        // onPageFinished.
        refreshLayout.setRefreshing(true);

        // The branches are tested in numeric order and exactly one loadUrl runs per call.
        if (value == 1) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_bhp.gif");
        } else if (value == 2) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_bhj.gif");
        } else if (value == 3) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_cni.gif");
        } else if (value == 4) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_cpj.gif");
        } else if (value == 5) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_dlh.gif");
        } else if (value == 6) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_goa.gif");
        } else if (value == 7) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_gop.gif");
        } else if (value == 8) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_hyd.gif");
        } else if (value == 9) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_jpr.gif");
        } else if (value == 10) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_jmu.gif");
        } else if (value == 11) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_kkl.gif");
        } else if (value == 12) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_koc.gif");
        } else if (value == 13) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_kol.gif");
        } else if (value == 14) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_kuf.gif");
        } else if (value == 15) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_lkn.gif");
        } else if (value == 16) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_mpt.gif");
        } else if (value == 17) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_mbr.gif");
        } else if (value == 18) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_mks.gif");
        } else if (value == 19) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_vrv.gif");
        } else if (value == 20) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_ngp.gif");
        } else if (value == 21) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_pdp.gif");
        } else if (value == 22) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_ptl.gif");
        } else if (value == 23) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_ptn.gif");
        } else if (value == 24) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_shr.gif");
        } else if (value == 25) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_srn.gif");
        } else if (value == 26) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_sur.gif");
        } else if (value == 27) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_tvm.gif");
        } else if (value == 28) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_vsk.gif");
        } else {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/vp2_agt.gif");
        }

        // A new client per call; on finish it clears the spinner, and on failure it loads the
        // bundled error page into the same WebView.
        webView.setWebViewClient(new RadarWebClient(this));

    }

    /**
     * Builds the top banner, puts it in the top container and requests an ad sized to that
     * container; called from the task posted in onCreateView.
     */
    public static void loadTopAd(RadarFragment3 fragment) {

        fragment.topAdView = new AdView(fragment.context);

        fragment.topAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

        // Emptying the container first leaves only the new banner in it if this runs again.
        fragment.topAdContainer.removeAllViews();
        fragment.topAdContainer.addView(fragment.topAdView);

        WindowMetrics windowMetrics = null;
        Rect bounds = null;
        // The window bounds are read only on API 30 and higher; elsewhere bounds stays null and
        // the display width is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = fragment.requireActivity().getWindowManager().getCurrentWindowMetrics();

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        float adWidthPixels = fragment.topAdContainer.getWidth();

        // A container that has not been measured reports 0, so the full window or display width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = bounds != null ? bounds.width() : fragment.getResources().getDisplayMetrics().widthPixels;
        }

        float density = fragment.getResources().getDisplayMetrics().density;

        // Adaptive sizes are in dp: pixels divided by density, truncated. For example, 1440 px at
        // density 3.5 is 411.4, which becomes 411.
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);

        // BannerAds takes the view and the size and returns the builder that the request is made
        // from.
        AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(fragment.topAdView, adSize);

        AdRequest request = new AdRequest(builder);

        fragment.topAdView.loadAd(request);

    }

    /**
     * Same procedure as loadTopAd, but for the bottom container and its separate ad unit.
     */
    public static void loadBottomAd(RadarFragment3 fragment) {
        fragment.bottomAdView = new AdView(fragment.context);

        fragment.bottomAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");

        fragment.bottomAdContainer.removeAllViews();
        fragment.bottomAdContainer.addView(fragment.bottomAdView);

        WindowMetrics windowMetrics = null;
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = fragment.requireActivity().getWindowManager().getCurrentWindowMetrics();

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        // Falls back to the window or display width below when this is still 0.
        float adWidthPixels = fragment.bottomAdContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = bounds != null ? bounds.width() : fragment.getResources().getDisplayMetrics().widthPixels;
        }

        float density = fragment.getResources().getDisplayMetrics().density;

        // The same conversion as above: for example, 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);

        AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(fragment.bottomAdView, adSize);

        AdRequest request = new AdRequest(builder);

        // The request is started only after the view is attached to its container and given a
        // size.
        fragment.bottomAdView.loadAd(request);

    }
}
