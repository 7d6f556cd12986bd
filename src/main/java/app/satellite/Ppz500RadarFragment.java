/*
 * Shows a radar image for a station chosen from saved preferences in a WebView inside a
 * pull-to-refresh layout, with adaptive banner ads above and below. onCreateView reads the stored
 * station id once, uses it for the first load and for every refresh, then posts one ad load per
 * container so each runs after the view is laid out. loadStation turns the spinner on, picks one
 * of a fixed set of image URLs from the id, and installs a Ppz500WebClient that clears the spinner
 * when loading ends. The ad loaders and the web client work through this fragment's public fields,
 * and onDestroyView destroys both banners and the WebView.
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
import android.view.WindowManager;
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

public class Ppz500RadarFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onCreateView; the AdViews are created from it, so it has to be assigned before the
     * posted ad loads execute.
     */
    public Context context;
    public WebView webView;
    public AdView topAdView,bottomAdView;
    public FrameLayout topAdContainer,bottomAdContainer;
    public SwipeRefreshLayout swipeRefresh;

    public Ppz500RadarFragment() {
    }

    /**
     * Creates a new top banner, makes it the container's single child, works out the width in dp,
     * and asks for an anchored adaptive ad of that width. Needs an attached fragment and a live
     * view, because it reads the activity, resources and the container.
     */
    public static void loadTopAd(Ppz500RadarFragment fragment){
        fragment.topAdView = new AdView(fragment.context);
        fragment.topAdView.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
        // Removes any previous banner so that calling this again never leaves two AdViews stacked.
        fragment.topAdContainer.removeAllViews();
        fragment.topAdContainer.addView(fragment.topAdView);
        int currentApiVersion = Build.VERSION.SDK_INT;
        WindowMetrics m = null;
        Rect b = null;
        // Window bounds can only be read this way from API 30 (R); on older devices b remains
        // null.
        if (currentApiVersion >= Build.VERSION_CODES.R) {
            WindowManager wM = fragment.requireActivity().getWindowManager();
            m = wM.getCurrentWindowMetrics();
            b = m.getBounds();
        }
        float adWidthPixels = fragment.topAdContainer.getWidth();
        // An unmeasured container falls back to the window width
        if(adWidthPixels == 0){
            // With a measured container the window is ignored; otherwise window bounds are used,
            // or on older APIs the display metrics width.
            adWidthPixels = b != null ? b.width() : fragment.getResources().getDisplayMetrics().widthPixels;
        }
        // Division by density turns pixels into dp, and the cast truncates: 720 px at density 2.0
        // is 360 dp, and 1080 px at 2.75 is 392.7, which becomes 392.
        int adWidth = (int) (adWidthPixels / fragment.getResources().getDisplayMetrics().density);
        // The SDK picks the banner height for this width in the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);
        AdRequest adRequest = new AdRequest(BannerAds.setSizeAndNewRequest(fragment.topAdView, adSize));
        fragment.topAdView.loadAd(adRequest);
    }

    /**
     * Mirrors loadTopAd for the bottom container and bottomAdView; keep the two in step when
     * changing the sizing.
     */
    public static void loadBottomAd(Ppz500RadarFragment fragment){
        fragment.bottomAdView = new AdView(fragment.context);
        fragment.bottomAdView.setAdUnitId("YOUR_BOTTOM_BANNER_AD_UNIT_ID");
        fragment.bottomAdContainer.removeAllViews();
        fragment.bottomAdContainer.addView(fragment.bottomAdView);
        int currentApiVersion = Build.VERSION.SDK_INT;
        WindowMetrics m = null;
        Rect b = null;
        if (currentApiVersion >= Build.VERSION_CODES.R) {
            WindowManager wM = fragment.requireActivity().getWindowManager();
            m = wM.getCurrentWindowMetrics();
            b = m.getBounds();
        }
        float adWidthPixels = fragment.bottomAdContainer.getWidth();
        // An unmeasured container falls back to the window width
        if(adWidthPixels == 0){
            adWidthPixels = b != null ? b.width() : fragment.getResources().getDisplayMetrics().widthPixels;
        }
        int adWidth = (int) (adWidthPixels / fragment.getResources().getDisplayMetrics().density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);
        AdRequest adRequest = new AdRequest(BannerAds.setSizeAndNewRequest(fragment.bottomAdView, adSize));
        fragment.bottomAdView.loadAd(adRequest);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ppz500,
                container, false);
        webView = view.findViewById(R.id.webViewPpz500);
        swipeRefresh = view.findViewById(R.id.swipePpz500);
        // The station id comes from the private RadarStation preferences; with no StationId saved,
        // the default 0 sends loadStation to its final fallback image.
        SharedPreferences prefs = requireActivity().getSharedPreferences("RadarStation", Context.MODE_PRIVATE);
        prefs.getString("StationName", "");
        // Read once per view creation and captured by the refresh listener, so a station changed
        // while this view exists shows only after the view is recreated.
        int stationId = prefs.getInt("StationId", 0);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStation(stationId);
            }
        });

        loadStation(stationId);

        context = getContext();
        topAdContainer = view.findViewById(R.id.frame_Ppz500UP);
        // Deferring with post lets the container usually be laid out first, so its width is known;
        // a 0 width uses the window-width fallback.
        topAdContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadTopAd(Ppz500RadarFragment.this);
                                }
                            }
        );

        bottomAdContainer = view.findViewById(R.id.frame_Ppz500DN);
        bottomAdContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadBottomAd(Ppz500RadarFragment.this);
                                }
                            }
        );

        return view;
    }

    /**
     * Maps ids 1 through 28 to one radar image each; any other id, including 0 and negatives,
     * loads the image in the final else branch. For example, id 5 takes the fifth branch, while id
     * 0 or 29 goes to the default. Settings are reapplied on every call: wide viewport with
     * overview mode fits the image to the screen, built-in zoom allows pinching, and LOAD_NO_CACHE
     * makes each refresh fetch from the network.
     */
    public final void loadStation(int id) {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Turned off again by Ppz500WebClient.onPageFinished.
        swipeRefresh.setRefreshing(true);
        if (id == 1) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_bhp.gif");
        } else if (id == 2) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_bhj.gif");
        } else if (id == 3) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_cni.gif");
        } else if (id == 4) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_cpj.gif");
        } else if (id == 5) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_dlh.gif");
        } else if (id == 6) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_goa.gif");
        } else if (id == 7) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_gop.gif");
        } else if (id == 8) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_hyd.gif");
        } else if (id == 9) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_jpr.gif");
        } else if (id == 10) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_jmu.gif");
        } else if (id == 11) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_kkl.gif");
        } else if (id == 12) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_koc.gif");
        } else if (id == 13) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_kol.gif");
        } else if (id == 14) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_kuf.gif");
        } else if (id == 15) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_lkn.gif");
        } else if (id == 16) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_mpt.gif");
        } else if (id == 17) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_mbr.gif");
        } else if (id == 18) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_mks.gif");
        } else if (id == 19) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_vrv.gif");
        } else if (id == 20) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_ngp.gif");
        } else if (id == 21) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_pdp.gif");
        } else if (id == 22) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_ptl.gif");
        } else if (id == 23) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_ptn.gif");
        } else if (id == 24) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_shr.gif");
        } else if (id == 25) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_srn.gif");
        } else if (id == 26) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_sur.gif");
        } else if (id == 27) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_tvm.gif");
        } else if (id == 28) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_vsk.gif");
        } else {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/ppz_agt.gif");
        }
        // Each load installs a new client bound to this fragment.
        webView.setWebViewClient(new Ppz500WebClient(this));
    }

    /**
     * Null checks cover banners whose posted load had not yet run when the view was torn down.
     */
    @Override
    public final void onDestroyView() {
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
}
