/*
 * Shows a remote forecast image inside a WebView, with pull-to-refresh and two adaptive banner
 * ads. loadPage is the single load path: the first load and every swipe call it, it turns the
 * spinner on, and the PressureDay1WebClient it attaches turns the spinner off when the page
 * finishes or swaps in a bundled error page on failure. The fields are public because that client
 * reads swipe_refresh and myView. Each banner is built in a Runnable posted to its container, and
 * onDestroyView releases both ads and the WebView.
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

public class PressureDay1Fragment extends Fragment {
    public WebView myView;
    public SwipeRefreshLayout swipe_refresh;
    /**
     * Both AdViews stay null until their posted Runnables run, which is why onDestroyView checks
     * them before destroying.
     */
    public AdView mBannerAd;
    public AdView mBannerAd2;
    public FrameLayout adContainerView;
    public FrameLayout adContainerView2;
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pressure_day1, container, false);

        myView = view.findViewById(R.id.webViewPressureDay1);
        swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.swipePressureDay1);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage("http://www.monsoondata.org/wx2/india2.24hr.png");
            }
        });

        // This first load runs before context is assigned below, which works because loadPage does
        // not use context; only the posted Runnables read it, and they run later.
        loadPage("http://www.monsoondata.org/wx2/india2.24hr.png");


        context=getContext();

        adContainerView = view.findViewById(R.id.frame_PressureDay1UP);
        // Posting defers the ad setup until the container is attached and can be measured, so
        // getWidth below can return the real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        mBannerAd = new AdView(context);
                        mBannerAd.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
                        // Clearing first leaves this AdView as the container's only child.
                        adContainerView.removeAllViews();
                        adContainerView.addView(mBannerAd);

                        // Determine the width to use for the ad.
                        WindowMetrics windowMetrics = null;
                        // WindowMetrics exists only from API 30 (R); below that both values stay
                        // null and the fallback uses display metrics. The repeated version check
                        // keeps getBounds from being called on a null windowMetrics.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            windowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();
                        }
                        Rect bounds = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            bounds = windowMetrics.getBounds();
                        }

                        float widthPixels = adContainerView.getWidth();

                        // If the container hasn't been laid out, default to the window width.
                        if (widthPixels == 0) {
                            widthPixels = bounds != null ? bounds.width()
                                    : getResources().getDisplayMetrics().widthPixels;
                        }

                        float density = getResources().getDisplayMetrics().density;
                        // The adaptive size takes a width in dp, so pixels are divided by density
                        // and truncated. Example: 1080 px at density 2.75 gives 392.7, cast to 392
                        // dp.
                        int adWidth = (int) (widthPixels / density);

                        // Get an AdSize for the ad width.
                        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);

                        // The size has to be set before loadAd; the anchored adaptive size keeps
                        // the given width and picks a height for the current orientation.
                        mBannerAd.setAdSize(adSize);
                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest adRequest = new AdRequest(builder);

                        // Start loading the ad.
                        mBannerAd.loadAd(adRequest);

                    }
                }
        );

        // The bottom banner repeats the top banner's steps with its own container and field.
        adContainerView2 = view.findViewById(R.id.frame_PressureDay1DN);
        adContainerView2.post(
                new Runnable() {
                    @Override
                    public void run() {
                        mBannerAd2 = new AdView(context);
                        mBannerAd2.setAdUnitId("YOUR_BOTTOM_BANNER_AD_UNIT_ID");
                        adContainerView2.removeAllViews();
                        adContainerView2.addView(mBannerAd2);

                        // Determine the width to use for the ad.
                        WindowMetrics windowMetrics = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            windowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();
                        }
                        Rect bounds = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            bounds = windowMetrics.getBounds();
                        }

                        float widthPixels = adContainerView2.getWidth();

                        // If the container hasn't been laid out, default to the window width.
                        if (widthPixels == 0) {
                            widthPixels = bounds != null ? bounds.width()
                                    : getResources().getDisplayMetrics().widthPixels;
                        }

                        float density = getResources().getDisplayMetrics().density;
                        int adWidth = (int) (widthPixels / density);

                        // Get an AdSize for the ad width.
                        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);

                        mBannerAd2.setAdSize(adSize);
                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest adRequest = new AdRequest(builder);

                        // Start loading the ad.
                        mBannerAd2.loadAd(adRequest);

                    }
                }
        );

        return view;

    }

    @Override
    public void onDestroyView() {
        // Destroying the ads and the WebView frees their resources when the view goes away; a
        // later onCreateView builds new ones.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        if (mBannerAd2 != null) {
            mBannerAd2.destroy();
        }
        if (myView != null) {
            myView.destroy();
        }
        super.onDestroyView();
    }



    /**
     * Runs on every load, so the settings are applied again and a new web client replaces the
     * previous one each time.
     */
    public void loadPage(String url) {
        // Overview mode with a wide viewport zooms out so the whole image fits the screen width,
        // and built-in zoom lets the user pinch in.
        myView.getSettings().setLoadWithOverviewMode(true);
        myView.getSettings().setUseWideViewPort(true);
        myView.getSettings().setBuiltInZoomControls(true);

        // Bypassing the cache makes each load, including a refresh, fetch the image from the
        // network again.
        myView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The spinner is turned on for the first load too, not only after a swipe;
        // PressureDay1WebClient turns it off.
        swipe_refresh.setRefreshing(true);
        myView.loadUrl(url);
        myView.setWebViewClient(new PressureDay1WebClient(this));
    }
}
