/*
 * Shows one animated image in a WebView with pull-to-refresh, placed between two adaptive banner
 * ads. onCreateView inflates the layout, points the swipe listener at loadUrl and calls loadUrl
 * once to start the first load. loadUrl switches the spinner on and installs a
 * VisibleAnimWebClient bound to this fragment. Each banner is built in a runnable posted to its
 * container so its width is measured after layout, and onDestroyView destroys whichever ads and
 * WebView exist.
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

public class VisibleAnimFragment extends Fragment {
    /**
     * Stored in onAttach and reassigned in onCreateView; the ad runnables read it when they run.
     */
    public Context context;

    public WebView webView;
    public FrameLayout upContainer;
    public FrameLayout downContainer;
    public SwipeRefreshLayout swipeRefresh;

    public AdView adViewUp;
    public AdView adViewDown;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_anim_visible, container, false);

        webView = v.findViewById(R.id.webViewVisibleAnim);
        swipeRefresh = v.findViewById(R.id.swipeVisibleAnim);

        // Handling swipe to refresh feature
        swipeRefresh.setOnRefreshListener(() -> {
            // A swipe reloads the same image; caching is off in loadUrl, so this always refetches.
            loadUrl("https://mausam.imd.gov.in/Satellite/Converted/VIS.gif");
        });

        loadUrl("https://mausam.imd.gov.in/Satellite/Converted/VIS.gif"); // Load function

        // **************** BANNER AD ****************

        context = getContext();

        upContainer = v.findViewById(R.id.frame_VisibleAnimUP);

        // Posting delays setup until after layout, so the container's width is usually known by
        // then.
        upContainer.post(() -> {

            adViewUp = new AdView(context);
            adViewUp.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");

            // Empties the container so the new banner is its only child.
            upContainer.removeAllViews();
            upContainer.addView(adViewUp);

            Rect bounds = null;

            // WindowMetrics needs API 30; on older devices bounds stays null and the display
            // metrics width is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11 is API level 30
                WindowMetrics windowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();
                bounds = windowMetrics.getBounds();
            }

            // Falls back to the window width while the container has no width yet
            float adWidth = upContainer.getWidth();
            if (adWidth == 0) {
                adWidth = bounds != null ? bounds.width() : getResources().getDisplayMetrics().widthPixels;
            }

            final float density = getResources().getDisplayMetrics().density;
            // Turns pixels into dp for the adaptive size call; for example 720 px at density 2.0
            // gives 360.
            int adSIZE = (int) (adWidth / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adSIZE);

            // BannerAds takes the view and size and returns a builder, from which the request is
            // built and loaded.
            AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(adViewUp, adSize);
            AdRequest adRequest = new AdRequest(builder);

            adViewUp.loadAd(adRequest);
        });

        downContainer = v.findViewById(R.id.frame_VisibleAnimDN);

        // Same steps as the top banner, for the bottom container and its own AdView.
        downContainer.post(() -> {

            adViewDown = new AdView(context);
            adViewDown.setAdUnitId("YOUR_BOTTOM_BANNER_AD_UNIT_ID");

            downContainer.removeAllViews();
            downContainer.addView(adViewDown);

            Rect bounds = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11 is API level 30
                WindowMetrics windowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();
                bounds = windowMetrics.getBounds();
            }

            // Falls back to the window width while the container has no width yet
            float adWidth = downContainer.getWidth();
            if (adWidth == 0) {
                adWidth = bounds != null ? bounds.width() : getResources().getDisplayMetrics().widthPixels;
            }

            final float density = getResources().getDisplayMetrics().density;
            int adSIZE = (int) (adWidth / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adSIZE);

            AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(adViewDown, adSize);
            AdRequest adRequest = new AdRequest(builder);

            adViewDown.loadAd(adRequest);
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        // The ad fields remain null if the view goes away before the posted runnables ran, so each
        // is checked.
        if (adViewUp != null) {
            adViewUp.destroy();
        }
        if (adViewDown != null) {
            adViewDown.destroy();
        }
        if (webView != null) {
            webView.destroy();
        }

        super.onDestroyView();
    }

    /*
        Sets the webView properties and loads the given page.
     */
    public void loadUrl(String path) {
        // Overview mode with a wide viewport fits the whole image to the screen width; built-in
        // zoom allows pinching in.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setBuiltInZoomControls(true);
        // Bypassing the cache makes each load, swipe refreshes included, request the image from
        // the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Swipe to refresh functionality mobile refresh spinner
        swipeRefresh.setRefreshing(true);

        webView.loadUrl(path);
        // A new client bound to this fragment is set on every call; it hides the spinner set above
        // once the page finishes.
        webView.setWebViewClient(new VisibleAnimWebClient(this));
    }
}
