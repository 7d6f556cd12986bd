/*
 * Shows a remote GIF inside a WebView, with pull-to-refresh and two adaptive banner ads around it.
 * Both the first load and every swipe go through loadPage, which configures the WebView, turns the
 * spinner on, starts the load and attaches a fresh Vorticity700WebClient given this fragment. Each
 * banner is built in a Runnable posted to its FrameLayout, so sizing waits until the container can
 * be measured. onDestroyView destroys whichever ads exist and the WebView, and only then calls the
 * superclass.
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

public class Vorticity700Fragment extends Fragment {
    public WebView myView;
    public SwipeRefreshLayout swipe_refresh;
    /**
     * Both AdViews are set only inside the posted Runnables, so they stay null if the view is torn
     * down before those run.
     */
    public AdView mBannerAd;
    public AdView mBannerAd2;
    public FrameLayout adContainerView;
    public FrameLayout adContainerView2;
    public Context con;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_vorticity700, container, false);

        myView = view.findViewById(R.id.webViewVorticity700);
        swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeVorticity700);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage("https://tropic.ssec.wisc.edu/real-time/indian/winds/wm5vor3.GIF");
            }
        });

        // The first load comes before con is assigned; this is fine because loadPage does not read
        // con, and the Runnables that do run only after this method returns.
        loadPage("https://tropic.ssec.wisc.edu/real-time/indian/winds/wm5vor3.GIF");


        con=getContext();

            adContainerView = view.findViewById(R.id.frame_Vorticity700UP);
            // Posting delays ad setup until the container is attached, so getWidth below usually
            // reports its measured width rather than 0.
            adContainerView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            mBannerAd = new AdView(con);
                            mBannerAd.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
                            // Clearing the container first leaves the new AdView as its only
                            // child.
                            adContainerView.removeAllViews();
                            adContainerView.addView(mBannerAd);

                            // Determine the width to use for the ad.
                            WindowMetrics windowMetrics = null;
                            // The window-metrics API exists only on API 30 (R) and above; older
                            // devices keep both values null and fall back to display metrics. The
                            // repeated check keeps getBounds off a null windowMetrics.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                windowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();
                            }
                            Rect bounds = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                bounds = windowMetrics.getBounds();
                            }

                            // A width of 0 means layout has not happened yet; the fallback then
                            // takes the window bounds on API 30 and above, or the display width
                            // otherwise.
                            float widthPixels = adContainerView.getWidth();

                            // If the container hasn't been laid out, default to the window width.
                            if (widthPixels == 0) {
                                widthPixels = bounds != null ? bounds.width()
                                        : getResources().getDisplayMetrics().widthPixels;
                            }

                            float density = getResources().getDisplayMetrics().density;
                            // The adaptive size expects dp, so pixels are divided by density and
                            // truncated. Example: 1440 px at density 3.5 gives 411.4, cast to 411
                            // dp.
                            int adWidth = (int) (widthPixels / density);

                            // Get an AdSize for the ad width.
                            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(con, adWidth);

                            // The size is set before loadAd, as the AdView requires; the anchored
                            // adaptive size keeps the given width and picks a height for the
                            // current orientation.
                            mBannerAd.setAdSize(adSize);
                            AdRequest.Builder builder = new AdRequest.Builder();
                            AdRequest adRequest = new AdRequest(builder);

                            // Start loading the ad.
                            mBannerAd.loadAd(adRequest);

                        }
                    }
            );

            // The bottom banner repeats the top banner's steps with its own container and field.
            adContainerView2 = view.findViewById(R.id.frame_Vorticity700DN);
            adContainerView2.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            mBannerAd2 = new AdView(con);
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
                            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(con, adWidth);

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
        // Null checks cover ads whose Runnables never ran. Destroying the WebView releases it
        // before the view hierarchy is dropped, and a new view from onCreateView gets new
        // instances.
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
     * Called for the first load and every refresh, so settings are reapplied and a new
     * Vorticity700WebClient replaces the previous one each time.
     */
    public void loadPage(String url) {
        // Overview mode with a wide viewport zooms out to fit the whole image across the width;
        // built-in zoom allows pinching in.
        myView.getSettings().setLoadWithOverviewMode(true);
        myView.getSettings().setUseWideViewPort(true);
        myView.getSettings().setBuiltInZoomControls(true);

        // Skipping the cache forces each load, including a refresh, to download the GIF again.
        myView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The spinner is turned on for the first load as well as for swipes; nothing in this class
        // turns it off again.
        swipe_refresh.setRefreshing(true);
        myView.loadUrl(url);
        myView.setWebViewClient(new Vorticity700WebClient(this));
    }
}
