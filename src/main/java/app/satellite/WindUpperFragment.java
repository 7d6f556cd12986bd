/*
 * Shows one fixed upper-wind image in a WebView inside a pull-to-refresh container, with an
 * adaptive banner ad above and below it. onCreateView loads the image through loadUrl, once
 * straight away and again on every swipe. It then posts the two ad loaders to their frames so they
 * run once the frames are attached. loadUrl turns the spinner on and installs a
 * WindUpperWebClient, which turns it off when a page finishes or shows a local error page on
 * failure. onDestroyView releases both ads and the WebView. The context field is set both in
 * onAttach and in onCreateView.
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvonix.satelliteweatherwindindia.R;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;

public class WindUpperFragment extends androidx.fragment.app.Fragment {
    public static final int ZERO_INDEX = 0;
    /**
     * Public so WindUpperWebClient can reach the WebView and the spinner from its callbacks.
     */
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    public Context context;


    public FrameLayout topAdFrame,bottomAdFrame;
    public AdView topAdView, bottomAdView;

    public WindUpperFragment() {

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stores the context at attach time; onCreateView assigns the field again from
        // getContext().
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_upper_wind, container, false);

        webView = root.findViewById(R.id.webViewWindUpper);
        swipeRefresh = root.findViewById(R.id.swipeWindUpper);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the initial address; LOAD_NO_CACHE in loadUrl makes it
                // download a new copy.
                loadUrl("https://tropic.ssec.wisc.edu/real-time/indian/winds/wm5wvir.GIF");

            }
        });

        loadUrl("https://tropic.ssec.wisc.edu/real-time/indian/winds/wm5wvir.GIF");

        context = getContext();

        topAdFrame = root.findViewById(R.id.frame_WindUpperUP);
        // Posted so loadTopAd reads the frame width after attachment rather than 0.
        topAdFrame.post(new Runnable() {
            @Override
            public void run() {
                loadTopAd();
            }
        });

        bottomAdFrame = root.findViewById(R.id.frame_WindUpperDN);
        bottomAdFrame.post(new Runnable() {
            @Override
            public void run() {
                loadBottomAd();
            }
        });
        return root;
    }


    /**
     * Replaces the frame's content with a new AdView, converts the available width from pixels to
     * dp and requests an anchored adaptive banner of that width.
     */
    private void loadTopAd() {
        topAdView = new AdView(context);
        topAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

        topAdFrame.removeAllViews();
        topAdFrame.addView(topAdView);

        Rect adSize = null;

        // Determine the screen width (less decorations) to use for the ad width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();

            adSize = windowMetrics.getBounds();
        }

        float adWidthPixels = topAdFrame.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                adWidthPixels = adSize.width();
            }
        }

        // The cast truncates: a 1440 px frame at density 3.5 gives 411.4, so 411 dp.
        int adWidth = (int) (adWidthPixels / getResources().getDisplayMetrics().density);
        AdSize adSize1 = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        // Sizes the banner and returns the request builder
        AdRequest.Builder adRequestBuilder = BannerAds.setSizeAndNewRequest(topAdView, adSize1);
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        topAdView.loadAd(adRequest);
    }

    /**
     * Mirrors loadTopAd for the lower frame, with its own ad unit and AdView field.
     */
    private void loadBottomAd() {
        bottomAdView = new AdView(context);
        bottomAdView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");

        bottomAdFrame.removeAllViews();
        bottomAdFrame.addView(bottomAdView);
        Rect adSize = null;

// Determine the screen width (less decorations) to use for the ad width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();

            adSize = windowMetrics.getBounds();
        }

        float adWidthPixels = bottomAdFrame.getWidth();

// If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                adWidthPixels = adSize.width();
            }
        }

        int adWidth = (int) (adWidthPixels / getResources().getDisplayMetrics().density);
        AdSize adSize1 = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        // Sizes the banner and returns the request builder
        AdRequest.Builder adRequestBuilder = BannerAds.setSizeAndNewRequest(bottomAdView, adSize1);
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        bottomAdView.loadAd(adRequest);
    }

    /**
     * Each banner is destroyed only if its posted loader has run and created it; the fields keep
     * their references and are reassigned if the view is created again.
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

    /**
     * Reapplies the fit-to-width, zoom and no-cache settings on each call, shows the spinner,
     * starts the load and installs a new client bound to this fragment.
     */
    public final void loadUrl(String url) {

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        swipeRefresh.setRefreshing(true);

        webView.loadUrl(url);


        webView.setWebViewClient(new WindUpperWebClient(WindUpperFragment.this));

    }
}
