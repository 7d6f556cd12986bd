/*
 * Shows a fixed remote GIF in a WebView with pull-to-refresh, between an adaptive banner ad above
 * it and one below it. onCreateView binds the views, starts the first load through loadImage and
 * posts both ad loads to their containers. The static ad loaders read the fragment's context and
 * container fields, so these must be set before the posted runnables run. onDestroyView destroys
 * whichever ad views and WebView exist by then.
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

public class InfraredAnimFragment extends Fragment {

    public static final int defaultStation = 0;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Passed to AdView and to the adaptive size call. It is set in onAttach, then set again from
     * getContext() in onCreateView before the ad runnables are posted.
     */
    public Context context;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_anim_hima_inf, container, false);
        webView = rootView.findViewById(R.id.webViewHimaIrAnim);
        swipeRefresh = rootView.findViewById(R.id.swipeHimaIrAnim);
        // A swipe reloads the same URL through loadImage, so the settings, cache mode and web
        // client are applied again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadImage("https://www.ssd.noaa.gov/PS/TROP/gglcontent/nind.gif");
            }
        });
        // Initial load; without it the WebView stays empty until the first swipe.
        loadImage("https://www.ssd.noaa.gov/PS/TROP/gglcontent/nind.gif");

        context = getContext();
        topAdContainer = rootView.findViewById(R.id.frame_HimaIrAnimUP);
        // Posting defers the ad load until the container has been laid out, so getWidth() in
        // loadTopAd usually returns its real width rather than 0.
        topAdContainer.post(new Runnable() {
            @Override
            public final void run() {
                loadTopAd(InfraredAnimFragment.this);
            }
        });
        bottomAdContainer = rootView.findViewById(R.id.frame_HimaIrAnimDN);
        bottomAdContainer.post(new Runnable() {
            @Override
            public final void run() {
                loadBottomAd(InfraredAnimFragment.this);
            }
        });
        return rootView;
    }

    public FrameLayout topAdContainer;
    public FrameLayout bottomAdContainer;

    /**
     * Builds a new AdView, puts it in the top container and requests an anchored adaptive banner
     * as wide as the container in dp. The fragment must be attached, or requireActivity() throws.
     */
    public static void loadTopAd(final InfraredAnimFragment fragment) {
        fragment.topAdView = new AdView(fragment.context);
        fragment.topAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        // Clearing first leaves only the newest AdView in the container when this runs again.
        fragment.topAdContainer.removeAllViews();
        fragment.topAdContainer.addView(fragment.topAdView);
        int sdkInt = Build.VERSION.SDK_INT;
        // WindowMetrics exists only from API 30; below that, metrics and bounds stay null and the
        // fallback uses the display metrics width.
        WindowMetrics metrics = sdkInt >= 30 ? fragment.requireActivity().getWindowManager().getCurrentWindowMetrics() : null;
        Rect bounds = sdkInt >= 30 ? metrics.getBounds() : null;
        float widthPixels = fragment.topAdContainer.getWidth();
        // A container that has no width yet falls back to the window width
        int adWidth = (int) ((widthPixels == 0.0F ? (bounds != null ? bounds.width()
                : fragment.getResources().getDisplayMetrics().widthPixels) : widthPixels)
                / fragment.getResources().getDisplayMetrics().density);
        // For example, a 1080 px container at density 2.75 gives 392.7, which is truncated to 392
        // dp, and the banner height is picked for that width in the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);
        AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(fragment.topAdView, adSize);
        AdRequest adRequest = builder.build();
        fragment.topAdView.loadAd(adRequest);
    }

    /**
     * Same steps as loadTopAd, applied to the bottom container and bottomAdView with their own ad
     * unit ID.
     */
    public static void loadBottomAd(final InfraredAnimFragment fragment) {
        fragment.bottomAdView = new AdView(fragment.context);
        fragment.bottomAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        fragment.bottomAdContainer.removeAllViews();
        fragment.bottomAdContainer.addView(fragment.bottomAdView);
        int sdkInt = Build.VERSION.SDK_INT;
        WindowMetrics metrics = sdkInt >= 30 ? fragment.requireActivity().getWindowManager().getCurrentWindowMetrics() : null;
        Rect bounds = sdkInt >= 30 ? metrics.getBounds() : null;
        float widthPixels = fragment.bottomAdContainer.getWidth();
        // A container that has no width yet falls back to the window width
        int adWidth = (int) ((widthPixels == 0.0F ? (bounds != null ? bounds.width()
                : fragment.getResources().getDisplayMetrics().widthPixels) : widthPixels)
                / fragment.getResources().getDisplayMetrics().density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);
        AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(fragment.bottomAdView, adSize);
        AdRequest adRequest = builder.build();
        fragment.bottomAdView.loadAd(adRequest);
    }

    /**
     * These are assigned only when the posted runnables run, so either can still be null in
     * onDestroyView.
     */
    public AdView topAdView;
    public AdView bottomAdView;

    /**
     * Ad views and the WebView are released before the view hierarchy goes away; the null checks
     * cover a view destroyed before they were created.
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

    public final void loadImage(String imageUrl) {
        // Overview mode with a wide viewport zooms out so the image fits the view width, and
        // built-in zoom allows pinching in.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // No cache, so every refresh fetches the image again instead of showing a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Turns the indicator on even for the first load, which no swipe started.
        swipeRefresh.setRefreshing(true);
        webView.loadUrl(imageUrl);
        webView.setWebViewClient(new InfraredAnimWebClient(this));
    }
}
