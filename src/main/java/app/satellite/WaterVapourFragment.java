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

import com.fenvonix.satelliteweatherwindindia.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows the water-vapour satellite image in a WebView with pull-to-refresh, between two banner
 * containers.
 */
public class WaterVapourFragment extends Fragment {

    public static final int INITIAL_INDEX = 0;

    public WebView webView;
    public Context context;

    public AdView lowerAdView;
    public AdView upperAdView;

    public FrameLayout lowerContainer;
    public FrameLayout upperContainer;

    public SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wvapour, container, false);


        webView = view.findViewById(R.id.webViewWv);
        refreshLayout = view.findViewById(R.id.swipeWv);

        // A swipe reloads the same fixed URL. loadPage starts the spinner and the web client stops
        // it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadPage("https://mausam.imd.gov.in/Satellite/3Dasiasec_wv.jpg");

            }
        });

        loadPage("https://mausam.imd.gov.in/Satellite/3Dasiasec_wv.jpg");

        context = getContext();


        upperContainer = view.findViewById(R.id.frame_WvUP);
        // Posted so it runs once the container is attached and laid out, so getAdSize sees its
        // real width rather than 0.
        upperContainer.post(() -> {

            upperAdView  = new AdView(context);
            upperAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // Clearing first leaves this ad view as the only child.
            upperContainer.removeAllViews();
            upperContainer.addView(upperAdView);

            // Determine the screen width (less decorations) to use for the ad width.
            AdSize adSize = getAdSize(upperContainer);

            // Set the ad size and initiate the ad request.
            AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(upperAdView, adSize);
            AdRequest adRequest = new AdRequest(builder);
            upperAdView.loadAd(adRequest);

        });

        lowerContainer = view.findViewById(R.id.frame_WvDN);
        lowerContainer.post(() -> {

            lowerAdView  = new AdView(context);
            lowerAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            lowerContainer.removeAllViews();
            lowerContainer.addView(lowerAdView);

            // Determine the screen width (less decorations) to use for the ad width.
            AdSize adSize = getAdSize(lowerContainer);

            // Set the ad size and initiate the ad request.
            AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(lowerAdView, adSize);
            AdRequest adRequest = new AdRequest(builder);
            lowerAdView.loadAd(adRequest);

        });


        return view;
    }
    /**
     * Applies display settings, shows the spinner, then loads url. Wide viewport plus overview
     * mode fits the image to the screen width.
     */
    public void loadPage(String url){

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // No cache, so each refresh fetches the newest image.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        refreshLayout.setRefreshing(true);
        webView.loadUrl(url);
        // A fresh client is attached on every call and clears the spinner set above.
        webView.setWebViewClient(new WaterVapourWebClient(this));

    }

    /**
     * Banner width in dp. Example: 720 px at density 2.0 gives 360 dp. The int cast truncates any
     * fraction.
     */
    private AdSize getAdSize(FrameLayout adFrame) {
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            WindowMetrics windowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();
            bounds = windowMetrics.getBounds();

        }

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full window width.
        float adWidthPixels = adFrame.getWidth();
        // Width 0 means not yet laid out. The fallback reads bounds, which is set only on Android
        // R and later, and the display width before R.
        int width = (int) ((adWidthPixels == 0.0F ? (bounds != null ? bounds.width()
                : getResources().getDisplayMetrics().widthPixels) : adWidthPixels) / getResources().getDisplayMetrics().density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width);
    }



    @Override
    public void onDestroyView() {
        if (lowerAdView != null) {
            lowerAdView.destroy();
        }
        if (upperAdView != null) {
            upperAdView.destroy();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

}
