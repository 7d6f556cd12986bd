/*
 * Displays one remote image in a WebView that can be refreshed by pulling down, with an adaptive
 * banner ad above it and another below it. onCreateView routes both the first load and every pull
 * to loadUrl with the same fixed address. It then posts the banner setup to each ad frame so that
 * the setup runs after layout. loadUrl switches the spinner on and installs a
 * GlobalIrWebViewClient, which switches the spinner off again. onDestroyView releases both banners
 * and the WebView.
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

import com.fenvonix.satelliteweatherwindindia.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class GlobalIrFragment extends Fragment {

    public static final int ZERO = 0;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;

    public AdView upAdView, downAdView;
    public Context context;
    public FrameLayout upAdFrame, downAdFrame;
    /**
     * Android needs a public no-argument constructor so that it can recreate the fragment after a
     * configuration change or a process restart.
     */
    public GlobalIrFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_global_inf, container, false);
        webView = view.findViewById(R.id.webViewGIr);
        swipeRefresh = view.findViewById(R.id.swipeGIr);

        // A pull reloads the same address, and because the cache is bypassed in loadUrl, each pull
        // fetches the image again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadUrl("https://mausam.imd.gov.in/Satellite/3Dglobe_ir1.jpg");
            }
        });
        loadUrl("https://mausam.imd.gov.in/Satellite/3Dglobe_ir1.jpg");


        //Load Ad

        context = getContext();

        upAdFrame = view.findViewById(R.id.frame_GIrUP);

        // post defers the work until the frame has been attached and measured, so getAdSize can
        // usually read a real width instead of zero.
        upAdFrame.post(new Runnable() {
            @Override
            public void run() {
                upAdView = new AdView(context);
                upAdView.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
                // Clears whatever the frame already holds so that the new banner is its only
                // child.
                upAdFrame.removeAllViews();
                upAdFrame.addView(upAdView);
                AdSize adSize = getAdSize(upAdFrame);
                // Request builder for this ad view and size
                AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(upAdView, adSize);
                AdRequest adRequest = new AdRequest(builder);
                upAdView.loadAd(adRequest);
            }
        });

        downAdFrame = view.findViewById(R.id.frame_GIrDN);

        downAdFrame.post(new Runnable() {
            @Override
            public void run() {
                downAdView = new AdView(context);
                downAdView.setAdUnitId("YOUR_BOTTOM_BANNER_AD_UNIT_ID");
                downAdFrame.removeAllViews();
                downAdFrame.addView(downAdView);
                AdSize adSize = getAdSize(downAdFrame);
                // Request builder for this ad view and size
                AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(downAdView, adSize);
                AdRequest adRequest = new AdRequest(builder);
                downAdView.loadAd(adRequest);
            }
        });

        return view;
    }

    /**
     * Converts the frame's pixel width to dp for an anchored adaptive banner in the current
     * orientation. For example, a 1080 px frame at density 2.75 gives 392.7, which the int cast
     * truncates to 392 dp.
     */
    private AdSize getAdSize(FrameLayout adFrame) {
        // Window bounds, used when the frame has no width yet.
        WindowMetrics windowMetrics = null;
        // Build.VERSION_CODES.R is API 30, where getCurrentWindowMetrics first exists; on older
        // devices bounds stays null and the display metrics width is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();
        }
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }
        float widthPixels = adFrame.getWidth();

        // If the frame hasn't been laid out, default to the full window width
        if (widthPixels == 0) {
            widthPixels = bounds != null ? bounds.width() : getResources().getDisplayMetrics().widthPixels;
        }
        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (widthPixels/density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);

    }


    /**
     * Runs for the first load and for every refresh. Overview mode combined with a wide viewport
     * zooms out so the whole image fits the screen width, and built-in zoom allows pinching.
     */
    public void loadUrl(String imageUrl) {

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The initial load is not started by a pull, so the spinner is set here;
        // GlobalIrWebViewClient.onPageFinished clears it.
        swipeRefresh.setRefreshing(true);
        webView.loadUrl(imageUrl);
        webView.setWebViewClient(new GlobalIrWebViewClient(this));

    }


    /**
     * Null checks cover banners whose posted setup has not run yet. The views are destroyed before
     * super.onDestroyView.
     */
    @Override
    public void onDestroyView() {
        if (upAdView != null) {
            upAdView.destroy();
        }
        if (downAdView != null) {
            downAdView.destroy();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

}
