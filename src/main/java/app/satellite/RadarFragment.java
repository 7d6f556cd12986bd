/*
 * Shows a radar GIF, chosen by a station number saved in the "RadarStation" preferences, in a
 * WebView with pull-to-refresh and two adaptive banner ads. onCreateView reads StationId once, and
 * both the first load and every swipe pass that same value to loadRadarStation. A station saved
 * later therefore takes effect only when the view is created again. loadRadarStation maps the
 * number to a fixed image URL. Ads are posted to their containers after layout and destroyed,
 * together with the WebView, in onDestroyView.
 */
package app.satellite;

import android.content.Context;
import android.content.SharedPreferences;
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

public class RadarFragment extends Fragment {

    public static final int defaultStation = 0;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set from getContext() in onCreateView before the ad runnables are posted; the static ad
     * loaders pass it to AdView and the size call.
     */
    public Context context;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sri, container, false);
        webView = rootView.findViewById(R.id.webViewSri);
        swipeRefresh = rootView.findViewById(R.id.swipeSri);
        // Private preferences file shared by name; whatever writes StationId there decides which
        // image this fragment loads.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("RadarStation", Context.MODE_PRIVATE);
        sharedPreferences.getString("StationName", "");
        // A missing key yields defaultStation 0, and 0 falls through to the final else branch in
        // loadRadarStation.
        final int stationId = sharedPreferences.getInt("StationId", defaultStation);
        // The listener captures stationId as read above, so a swipe reloads the same station
        // rather than rereading preferences.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadRadarStation(stationId);
            }
        });
        // Initial load with the stored station; the WebView stays empty without it.
        loadRadarStation(stationId);

        context = getContext();
        topAdContainer = rootView.findViewById(R.id.frame_SriUP);
        // Posted so the ad is built after the container has a measured width, which loadTopAd
        // reads through getWidth().
        topAdContainer.post(new Runnable() {
            @Override
            public final void run() {
                loadTopAd(RadarFragment.this);
            }
        });
        bottomAdContainer = rootView.findViewById(R.id.frame_SriDN);
        bottomAdContainer.post(new Runnable() {
            @Override
            public final void run() {
                loadBottomAd(RadarFragment.this);
            }
        });
        return rootView;
    }

    public FrameLayout topAdContainer;
    public FrameLayout bottomAdContainer;

    /**
     * Creates a new AdView, puts it in the top container and requests an anchored adaptive banner
     * whose width is the container width converted to dp. context and topAdContainer must be set,
     * and the fragment must be attached, because requireActivity() throws otherwise.
     */
    public static void loadTopAd(final RadarFragment fragment) {
        fragment.topAdView = new AdView(fragment.context);
        fragment.topAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        // Clearing first means repeated calls leave only the newest AdView in the container.
        fragment.topAdContainer.removeAllViews();
        fragment.topAdContainer.addView(fragment.topAdView);
        int sdkInt = Build.VERSION.SDK_INT;
        // getCurrentWindowMetrics needs API 30, so on older devices both metrics and bounds are
        // null and the display metrics width is used instead.
        WindowMetrics metrics = sdkInt >= 30 ? fragment.requireActivity().getWindowManager().getCurrentWindowMetrics() : null;
        Rect bounds = sdkInt >= 30 ? metrics.getBounds() : null;
        float widthPixels = fragment.topAdContainer.getWidth();
        // A container that has no width yet falls back to the window width
        int adWidth = (int) ((widthPixels == 0.0F ? (bounds != null ? bounds.width()
                : fragment.getResources().getDisplayMetrics().widthPixels) : widthPixels)
                / fragment.getResources().getDisplayMetrics().density);
        // For example, a 720 px container at density 2.0 gives 360 dp; if the container still
        // measures 0, a 1440 px window at density 3.5 gives 411.4, truncated to 411 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.context, adWidth);
        AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(fragment.topAdView, adSize);
        AdRequest adRequest = builder.build();
        fragment.topAdView.loadAd(adRequest);
    }

    /**
     * Same as loadTopAd but for the bottom container and bottomAdView, with a different ad unit
     * ID.
     */
    public static void loadBottomAd(final RadarFragment fragment) {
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
     * Assigned only inside the posted runnables, so they can still be null when onDestroyView
     * runs.
     */
    public AdView topAdView;
    public AdView bottomAdView;

    /**
     * Frees both ad views and the WebView before the superclass tears the view down; each null
     * check covers an object never created.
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
     * Loads the radar image for a station number. It is called once from onCreateView and again on
     * each swipe.
     */
    public final void loadRadarStation(int index) {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // LOAD_NO_CACHE makes each refresh fetch the current image from the network instead of
        // showing a cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Shows the indicator even for the first load, which no swipe started.
        swipeRefresh.setRefreshing(true);
        String url;
        // Only 1 to 28 select their own file. Any other value, including 0, negatives and numbers
        // above 28, takes the final else URL; a stored 29, for example, loads the same image as 0.
        if (index == 1)
            url = "https://mausam.imd.gov.in/Radar/sri_bhp.gif";
        else if (index == 2)
            url = "https://mausam.imd.gov.in/Radar/sri_bhj.gif";
        else if (index == 3)
            url = "https://mausam.imd.gov.in/Radar/sri_cni.gif";
        else if (index == 4)
            url = "https://mausam.imd.gov.in/Radar/sri_cpj.gif";
        else if (index == 5)
            url = "https://mausam.imd.gov.in/Radar/sri_dlh.gif";
        else if (index == 6)
            url = "https://mausam.imd.gov.in/Radar/sri_goa.gif";
        else if (index == 7)
            url = "https://mausam.imd.gov.in/Radar/sri_gop.gif";
        else if (index == 8)
            url = "https://mausam.imd.gov.in/Radar/sri_hyd.gif";
        else if (index == 9)
            url = "https://mausam.imd.gov.in/Radar/sri_jpr.gif";
        else if (index == 10)
            url = "https://mausam.imd.gov.in/Radar/sri_jmu.gif";
        else if (index == 11)
            url = "https://mausam.imd.gov.in/Radar/sri_kkl.gif";
        else if (index == 12)
            url = "https://mausam.imd.gov.in/Radar/sri_koc.gif";
        else if (index == 13)
            url = "https://mausam.imd.gov.in/Radar/sri_kol.gif";
        else if (index == 14)
            url = "https://mausam.imd.gov.in/Radar/sri_kuf.gif";
        else if (index == 15)
            url = "https://mausam.imd.gov.in/Radar/sri_lkn.gif";
        else if (index == 16)
            url = "https://mausam.imd.gov.in/Radar/sri_mpt.gif";
        else if (index == 17)
            url = "https://mausam.imd.gov.in/Radar/sri_mbr.gif";
        else if (index == 18)
            url = "https://mausam.imd.gov.in/Radar/sri_mks.gif";
        else if (index == 19)
            url = "https://mausam.imd.gov.in/Radar/sri_vrv.gif";
        else if (index == 20)
            url = "https://mausam.imd.gov.in/Radar/sri_ngp.gif";
        else if (index == 21)
            url = "https://mausam.imd.gov.in/Radar/sri_pdp.gif";
        else if (index == 22)
            url = "https://mausam.imd.gov.in/Radar/sri_ptl.gif";
        else if (index == 23)
            url = "https://mausam.imd.gov.in/Radar/sri_ptn.gif";
        else if (index == 24)
            url = "https://mausam.imd.gov.in/Radar/sri_shr.gif";
        else if (index == 25)
            url = "https://mausam.imd.gov.in/Radar/sri_srn.gif";
        else if (index == 26)
            url = "https://mausam.imd.gov.in/Radar/sri_sur.gif";
        else if (index == 27)
            url = "https://mausam.imd.gov.in/Radar/sri_tvm.gif";
        else if (index == 28)
            url = "https://mausam.imd.gov.in/Radar/sri_vsk.gif";
        else
            url = "https://mausam.imd.gov.in/Radar/sri_agt.gif";
        // loadUrl gets the chosen URL, and then a new RadarFragmentWebClient bound to this
        // fragment is attached.
        webView.loadUrl(url);
        webView.setWebViewClient(new RadarFragmentWebClient(this));
    }
}
