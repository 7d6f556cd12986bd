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
 * Shows the animated water-vapour GIF in a WebView with pull-to-refresh, between two banner
 * containers.
 */
public class AnimWaterVapourFragment extends Fragment {

    public static final int INITIAL_INDEX = 0;
    public WebView webView;
    public Context context;

    public AdView upperAdView;
    public AdView lowerAdView;

    public FrameLayout upperContainer;
    public FrameLayout lowerContainer;

    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onAttach(Context context) {
        // The context stored here is overwritten in onCreateView before the ad runnables read it.
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_anim_w_vapour, container, false);


        webView = view.findViewById(R.id.webViewWVapourAnim);
        refreshLayout = view.findViewById(R.id.swipeWVapourAnim);

        // A swipe reloads the same GIF URL. loadPage starts the spinner and the web client stops
        // it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadPage("https://mausam.imd.gov.in/Satellite/Converted/WV.gif");

            }
        });

        loadPage("https://mausam.imd.gov.in/Satellite/Converted/WV.gif");


        context = getContext();


        upperContainer = view.findViewById(R.id.frame_WVapourAnimUP);
        // Posted to run after the container is attached and laid out, so getAdSize gets a nonzero
        // width.
        upperContainer.post(() -> {

            upperAdView  = new AdView(context);
            upperAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // Clearing first leaves this ad view as the container's only child.
            upperContainer.removeAllViews();
            upperContainer.addView(upperAdView);

            // Determine the screen width (less decorations) to use for the ad width.
            AdSize adSize = getAdSize(upperContainer);

            // Set the ad size and initiate the ad request.
            AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(upperAdView, adSize);
            AdRequest adRequest = new AdRequest(builder);
            upperAdView.loadAd(adRequest);

        });

        lowerContainer = view.findViewById(R.id.frame_WVapourAnimDN);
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
     * Applies display settings, shows the spinner, then loads url. Wide viewport with overview
     * mode fits the animation to the screen width.
     */
    public void loadPage(String url){

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // No cache, so a refresh fetches the latest frames instead of a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        refreshLayout.setRefreshing(true);
        webView.loadUrl(url);
        // A new client is attached on each call and clears the spinner set above.
        webView.setWebViewClient(new AnimWebClient(this));

    }



    /**
     * Banner width in dp. Example: 1440 px at density 3.5 gives 411 dp, because the cast truncates
     * 411.4.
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
        // A zero width means layout is pending. The fallback uses bounds, which is assigned only
        // on Android R and later, and the display width before R.
        int width = (int) ((adWidthPixels == 0.0F ? (bounds != null ? bounds.width()
                : getResources().getDisplayMetrics().widthPixels) : adWidthPixels) / getResources().getDisplayMetrics().density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width);
    }


    @Override
    public void onDestroyView() {
        if (upperAdView != null) {
            upperAdView.destroy();
        }
        if (lowerAdView != null) {
            lowerAdView.destroy();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

}
