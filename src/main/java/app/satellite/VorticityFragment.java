/*
 * Shows one remote wind image in a WebView inside a pull-to-refresh layout, with an adaptive
 * banner ad above it and one below. onCreateView inflates the layout, routes the refresh gesture
 * to loadPage, starts the first load, and posts one ad load per container so each runs after
 * layout. loadPage turns the spinner on and installs a VorticityWebClient that turns it off when
 * loading ends or shows a local error page. The ad loaders and the web client act on this
 * fragment's public fields, and onDestroyView destroys both banners and the WebView.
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

public class VorticityFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Both ad loaders construct their AdView with this, so it must be assigned before the posted
     * runnables execute.
     */
    public Context context;
    public WebView webView;
    public FrameLayout topAdContainer,bottomAdContainer;
    public AdView topAdView,bottomAdView;
    public SwipeRefreshLayout swipeRefresh;

    public VorticityFragment() {
    }

    /**
     * Creates a fresh top banner as the container's only child, converts the container width to
     * dp, and loads an anchored adaptive ad of that width. Requires an attached fragment with a
     * live view, since it reads the activity, resources and container.
     */
    public static void loadTopAd(VorticityFragment fragment){
        fragment.topAdView = new AdView(fragment.context);
        fragment.topAdView.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
        // Clearing first keeps one banner per container across repeated calls.
        fragment.topAdContainer.removeAllViews();
        fragment.topAdContainer.addView(fragment.topAdView);
        int currentApiVersion = Build.VERSION.SDK_INT;
        WindowMetrics m = null;
        Rect b = null;
        // Window bounds are read this way only on API 30 (R) and later; earlier, b stays null.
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
        // dp = pixels / density, truncated by the cast: 1440 px at density 3.5 is 411.4, which
        // gives 411.
        int adWidth = (int) (adWidthPixels / fragment.getResources().getDisplayMetrics().density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);
        AdRequest adRequest = new AdRequest(BannerAds.setSizeAndNewRequest(fragment.topAdView, adSize));
        fragment.topAdView.loadAd(adRequest);
    }

    /**
     * Same steps as loadTopAd for the bottom slot; sizing changes belong in both.
     */
    public static void loadBottomAd(VorticityFragment fragment){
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

        View view = inflater.inflate(R.layout.fragment_vorticity200,
                container, false);
        webView = view.findViewById(R.id.webViewVorticity200);
        swipeRefresh = view.findViewById(R.id.swipeVorticity200);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage("https://tropic.ssec.wisc.edu/real-time/indian/winds/wm5vor1.GIF");
            }
        });

        loadPage("https://tropic.ssec.wisc.edu/real-time/indian/winds/wm5vor1.GIF");

        context = getContext();
        topAdContainer = view.findViewById(R.id.frame_Vorticity200UP);
        // post defers the ad load past this method, usually until after layout, so getWidth can
        // return a measured width; 0 triggers the window-width fallback.
        topAdContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadTopAd(VorticityFragment.this);
                                }
                            }
        );

        bottomAdContainer = view.findViewById(R.id.frame_Vorticity200DN);
        bottomAdContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadBottomAd(VorticityFragment.this);
                                }
                            }
        );

        return view;
    }
    /**
     * Used for the first display and for each pull-to-refresh. Wide viewport with overview mode
     * fits the image to the screen width, built-in zoom enables pinching, and LOAD_NO_CACHE makes
     * every refresh fetch a new copy.
     */
    public final void loadPage(String url){
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        swipeRefresh.setRefreshing(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new VorticityWebClient(this));
    }

    /**
     * Banners whose posted load never ran are still null here, hence the checks.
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
