/*
 * Shows a remote satellite globe image in a swipe-to-refresh WebView framed by two adaptive
 * banners. onCreateView inflates the layout, loads the image immediately and on every pull, and
 * posts one banner task to each container so it runs after layout. loadUrl shows the spinner and
 * installs a SatelliteWvWebClient for the load. Each banner helper measures its container, falls
 * back to the window or display width, and converts the result to dp before requesting an adaptive
 * ad. onDestroyView destroys whatever banners and WebView have been created.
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

public class SatelliteWvFragment extends Fragment {

    /**
     * Assigned in onCreateView; loadUrl and onDestroyView both use it, so loads are valid only
     * after inflation.
     */
    public WebView webView;
    public SwipeRefreshLayout refreshLayout;

    public FrameLayout topAdContainer, bottomAdContainer;
    public AdView topAdView, bottomAdView;

    /**
     * Assigned after the first load and read by the posted banner helpers, which run after
     * onCreateView returns.
     */
    public Context context;

    public static final int defaultIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_global_wv, container, false);

        webView = view.findViewById(R.id.webViewGWv);
        refreshLayout = view.findViewById(R.id.swipeGWv);

        // A pull repeats the same load, and loadUrl turns the spinner back on.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadUrl("https://mausam.imd.gov.in/Satellite/3Dglobe_wv.jpg");

            }
        });
        loadUrl("https://mausam.imd.gov.in/Satellite/3Dglobe_wv.jpg");

        context = getContext();

        topAdContainer = view.findViewById(R.id.frame_GWvUP);

        // Posting waits for layout, so the width read in the helper is normally the measured one.
        topAdContainer.post(new Runnable() {
            @Override
            public void run() {
                loadTopAd(SatelliteWvFragment.this);
            }
        });

        bottomAdContainer = view.findViewById(R.id.frame_GWvDN);

        bottomAdContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBottomAd(SatelliteWvFragment.this);
            }
        });

        return view;
    }

    /**
     * Destroys the banners and the web view, so nothing may load into them afterwards.
     */
    @Override
    public final void onDestroyView() {
        // The banner fields are filled only by the posted tasks, so either may still be null if
        // the view is destroyed early.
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
     * The settings are reapplied on every call: fit to width, pinch zoom, and no cache, so each
     * refresh fetches the image again.
     */
    public final void loadUrl(String url) {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Turned on before the request so progress shows for both the first load and every pull.
        refreshLayout.setRefreshing(true);
        webView.loadUrl(url);
        // A new client is created for every load and replaces the one set before.
        webView.setWebViewClient(new SatelliteWvWebClient(this));

    }

    /**
     * Builds the banner for the top container and requests an ad sized to that container's width;
     * called from the task posted in onCreateView.
     */
    public static void loadTopAd(SatelliteWvFragment fragment) {

        fragment.bottomAdView = new AdView(fragment.context);

        fragment.bottomAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

        // Emptying the container first leaves only the new banner in it if this runs again.
        fragment.topAdContainer.removeAllViews();
        fragment.topAdContainer.addView(fragment.bottomAdView);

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

        // A width of 0 means the container is not measured yet, so the window or display width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = bounds != null ? bounds.width() : fragment.getResources().getDisplayMetrics().widthPixels;
        }

        float density = fragment.getResources().getDisplayMetrics().density;

        // Pixels divided by density, truncated to dp: for example, 1080 px at density 2.75 gives
        // 392.7, which becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);

        AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(fragment.bottomAdView, adSize);

        AdRequest request = new AdRequest(builder);

        fragment.bottomAdView.loadAd(request);

    }

    /**
     * Builds the banner for the bottom container with its own ad unit, using the same sizing steps
     * as loadTopAd.
     */
    public static void loadBottomAd(SatelliteWvFragment fragment) {
        fragment.topAdView = new AdView(fragment.context);

        fragment.topAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");

        fragment.bottomAdContainer.removeAllViews();
        fragment.bottomAdContainer.addView(fragment.topAdView);

        WindowMetrics windowMetrics = null;
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = fragment.requireActivity().getWindowManager().getCurrentWindowMetrics();

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        float adWidthPixels = fragment.bottomAdContainer.getWidth();

        // An unmeasured container falls back to the full window or display width.
        if (adWidthPixels == 0) {
            adWidthPixels = bounds != null ? bounds.width() : fragment.getResources().getDisplayMetrics().widthPixels;
        }

        float density = fragment.getResources().getDisplayMetrics().density;

        // The same dp conversion: for example, 1440 px at density 3.5 gives 411.
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);

        AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(fragment.topAdView, adSize);

        AdRequest request = new AdRequest(builder);

        fragment.topAdView.loadAd(request);
    }

}
