/*
 * Shows a remote image in a WebView that can be pulled to refresh, with an adaptive banner ad
 * above and below it. onCreateView finds the views, starts the first load through loadUrl, and
 * posts loadTopAd and loadBottomAd to the two ad frames. The InfraWebClient set in loadUrl stops
 * the refresh spinner when a page finishes and shows a local error page on failure. onDestroyView
 * releases the ad views and the WebView.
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

public class InfraFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onCreateView for the static ad loaders; it is null until onCreateView has run.
     */
    public Context context;
    public FrameLayout topAdFrame, bottomAdFrame;
    public WebView webView;
    /**
     * Assigned only when the posted loaders run, so either can still be null when onDestroyView is
     * called.
     */
    public AdView topAdView, bottomAdView;
    public SwipeRefreshLayout swipeRefresh;

    public InfraFragment() {
       
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_infra, container, false);
        // get webView reference from xml
        webView = view.findViewById(R.id.webViewIr);
        // This must be found before the first loadUrl call below, because loadUrl switches this
        // spinner on.
        swipeRefresh = view.findViewById(R.id.swipeIr);
       // reload the image on pull to refresh
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the same address; with the cache off, this fetches the image again.
                loadUrl("https://mausam.imd.gov.in/Satellite/3Dasiasec_ir1.jpg");
            }
        });
        // load the image
        loadUrl("https://mausam.imd.gov.in/Satellite/3Dasiasec_ir1.jpg");
        
        // context used for loading ads
        context = getContext();
        
        // load top and bottom ads
        topAdFrame = view.findViewById(R.id.frame_IrUP); 
        // post queues the load on the frame, so it normally runs after layout, when getWidth
        // returns the real width; context is assigned above, before the runnable can run.
        topAdFrame.post(() -> loadTopAd(this));
        
        bottomAdFrame = view.findViewById(R.id.frame_IrDN);
        bottomAdFrame.post(() -> loadBottomAd(this));
        
        return view;
    }

    @Override
    public final void onDestroyView() {
        // These null checks cover a view that was torn down before the posted ad loaders ran.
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
        // The spinner was turned on just above; the client set on the next line turns it off in
        // onPageFinished, which also fires after the error page loads.
        webView.loadUrl(url);
        // show loading icon until webView loading is done
        webView.setWebViewClient(new InfraWebClient(this));
    }

    // load ads related methods
    public static void loadTopAd(InfraFragment fragment) {
        // Each call makes a new AdView and makes it the frame's only child; removeAllViews keeps a
        // repeated call from stacking banners.
        fragment.topAdView = new AdView(fragment.context);
        fragment.topAdView.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
        fragment.topAdFrame.removeAllViews();
        fragment.topAdFrame.addView(fragment.topAdView);

        Rect windowBounds = null;
        // WindowMetrics exists only from API 30; on older releases windowBounds stays null and the
        // display metrics give the width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // requireActivity, like getResources below, throws IllegalStateException if the
            // fragment was detached before this posted call ran.
            WindowMetrics windowMetrics = fragment.requireActivity().getWindowManager().getCurrentWindowMetrics();
            windowBounds = windowMetrics.getBounds();
        }

        float widthPixels = fragment.topAdFrame.getWidth();

        // A width of 0 means the frame has not been laid out yet, so the whole window width is
        // used instead.
        if (widthPixels == 0) {
            widthPixels = windowBounds != null ? windowBounds.width()
                    : fragment.getResources().getDisplayMetrics().widthPixels;
        }

        float density = fragment.getResources().getDisplayMetrics().density;
        // Converts pixels to dp and truncates: 1080 px at density 2.75 gives 392.7, which is cast
        // to 392.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);
        AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(fragment.topAdView, adSize);
        AdRequest adRequest = builder
                .build();
        fragment.topAdView.loadAd(adRequest);
    }

    public static void loadBottomAd(InfraFragment fragment) {
        // Follows loadTopAd step for step, but fills bottomAdFrame and stores the banner in
        // bottomAdView.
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
