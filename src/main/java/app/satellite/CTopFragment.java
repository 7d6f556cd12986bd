/*
 * Shows one remote satellite image in a WebView inside a pull-to-refresh layout, with an adaptive
 * banner ad above and below it. onCreateView inflates the layout, ties the refresh gesture to
 * loadPage, starts the first load, then posts one ad load per container. loadPage turns the
 * spinner on and installs a CTopWebClient, which turns it off when loading ends. The static ad
 * loaders and the web client read this fragment's public fields directly, and onDestroyView
 * destroys both banners and the WebView.
 */
package app.satellite;

import android.content.Context;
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

public class CTopFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned in onCreateView; both ad loaders build their AdView from it, so it must be set
     * before the posted ad loads run.
     */
    public Context context;
    public WebView webView;
    public FrameLayout topAdContainer,bottomAdContainer;
    public AdView topAdView,bottomAdView;
    public SwipeRefreshLayout swipeRefresh;

    public CTopFragment() {
    }

    /**
     * Builds a new top banner, makes it the container's only child, and sizes it to the container
     * width in dp before requesting an ad. It reads context, the container and the activity, so it
     * must run while the view exists and the fragment is attached.
     */
    public static void loadTopAd(CTopFragment fragment){
        fragment.topAdView = new AdView(fragment.context);
        fragment.topAdView.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
        // Drops any earlier banner so repeated calls leave exactly one AdView in the container.
        fragment.topAdContainer.removeAllViews();
        fragment.topAdContainer.addView(fragment.topAdView);
        int currentApiVersion = Build.VERSION.SDK_INT;
        WindowMetrics m = null;
        Rect b = null;
        // WindowMetrics exists only from API 30 (R); below that, b stays null and the display
        // metrics width is used.
        if (currentApiVersion >= Build.VERSION_CODES.R) {
            WindowManager wM = fragment.requireActivity().getWindowManager();
            m = wM.getCurrentWindowMetrics();
            b = m.getBounds();
        }
        float adWidthPixels = fragment.topAdContainer.getWidth();
        // An unmeasured container falls back to the window width
        if(adWidthPixels == 0){
            adWidthPixels = b != null ? b.width() : fragment.getResources().getDisplayMetrics().widthPixels;
        }
        // Pixels to dp, truncated: a 1080 px container at density 2.75 gives 392.7, cast to 392.
        int adWidth = (int) (adWidthPixels / fragment.getResources().getDisplayMetrics().density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);
        AdRequest adRequest = new AdRequest(BannerAds.setSizeAndNewRequest(fragment.topAdView, adSize));
        fragment.topAdView.loadAd(adRequest);
    }

    /**
     * Same steps as loadTopAd, applied to the bottom container and bottomAdView; sizing changes
     * must be made in both.
     */
    public static void loadBottomAd(CTopFragment fragment){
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

        View view = inflater.inflate(R.layout.fragment_c_top,
                container, false);
        webView = view.findViewById(R.id.webViewCTop);
        swipeRefresh = view.findViewById(R.id.swipeCTop);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage("https://mausam.imd.gov.in/Satellite/3Dasiasec_ctbt.jpg");
            }
        });

        loadPage("https://mausam.imd.gov.in/Satellite/3Dasiasec_ctbt.jpg");

        context = getContext();
        topAdContainer = view.findViewById(R.id.frame_CTopUP);
        // post runs the ad load after onCreateView returns, usually after layout, so getWidth can
        // report a measured width; a width still at 0 takes the window-width fallback.
        topAdContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadTopAd(CTopFragment.this);
                                }
                            }
        );

        bottomAdContainer = view.findViewById(R.id.frame_CTopDN);
        bottomAdContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadBottomAd(CTopFragment.this);
                                }
                            }
        );

        return view;
    }
    /**
     * Runs on first display and on every refresh. Wide viewport plus overview mode fits the image
     * to the screen width, built-in zoom allows pinching, and LOAD_NO_CACHE makes each refresh
     * fetch a fresh copy.
     */
    public final void loadPage(String url){
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        swipeRefresh.setRefreshing(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new CTopWebClient(this));
    }

    /**
     * The null checks cover banners whose posted load never ran before the view was torn down.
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
