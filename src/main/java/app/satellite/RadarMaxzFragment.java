/*
 * Shows a remote radar GIF for the station saved in the "RadarStation" preferences inside a
 * WebView, with pull-to-refresh and one adaptive banner ad above and one below. onCreateView reads
 * the station id once and hands it to loadRadarImage. That method maps the id to an image URL and
 * installs a RadarMaxzWebClient, which clears the refresh spinner when a page finishes and shows a
 * bundled error page when loading fails. The two static ad loaders run later through post on their
 * frames and store each AdView in public fields, where onDestroyView finds them.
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
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvonix.satelliteweatherwindindia.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The public fields are read directly by RadarMaxzWebClient and by the static ad loaders, so
 * onCreateView must assign them before any of those run.
 */
public class RadarMaxzFragment extends Fragment {

    /**
     * Used when no station has been saved; 0 matches no case in loadRadarImage, so it falls
     * through to the switch's default image.
     */
    public static final int DEFAULT_STATION = 0;
    public Context context;
    public WebView webView;
    public SwipeRefreshLayout refreshLayout;
    public AdView topAdView, bottomAdView;
    public FrameLayout topFrame, bottomFrame;

    // Inflates the layout, loads the saved station and posts the banner ads
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maxz, container, false);

        // ✅ Initialize UI components
        webView = view.findViewById(R.id.webViewMaxz);
        refreshLayout = view.findViewById(R.id.swipeMaxz);

        // ✅ Get station from shared preferences
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("RadarStation", Context.MODE_PRIVATE);
        String stationName = sharedPreferences.getString("StationName", "");
        // The id is read once here and captured by the refresh lambda, so a swipe reloads this
        // same station even if the saved value changes while the view is alive.
        int stationId = sharedPreferences.getInt("StationId", DEFAULT_STATION);

        // ✅ Refresh listener
        refreshLayout.setOnRefreshListener(() -> loadRadarImage(stationId));

        // ✅ Initial load
        loadRadarImage(stationId);

        // ✅ Show Ads
        context = getContext();
        topFrame = view.findViewById(R.id.frame_MaxzUP);
        // Posting defers the work until the frame's queued tasks run, when it has usually been
        // laid out and getWidth returns its real width; a width of zero still falls back to the
        // window width inside loadTopAd.
        topFrame.post(() -> loadTopAd(this));

        bottomFrame = view.findViewById(R.id.frame_MaxzDN);
        bottomFrame.post(() -> loadBottomAd(this));

        return view;
    }
    // Releases the banners and the web view when the fragment is torn down
    @Override
    public void onDestroyView() {
        // The ad fields stay null if the posted loaders never ran before teardown, hence the
        // checks.
        if (topAdView != null) topAdView.destroy();
        if (bottomAdView != null) bottomAdView.destroy();
        if (this.webView != null) this.webView.destroy();
        super.onDestroyView();
    }
    /**
     * Applies the view settings, starts the spinner and loads the URL for stationId. It runs on
     * first display and again on every swipe, and each call creates a fresh client bound to this
     * fragment.
     */
    public void loadRadarImage(int stationId) {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Without the cache, every load, each swipe refresh included, asks the network for the
        // image instead of showing a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The spinner stays on until the client's onPageFinished turns it off.
        refreshLayout.setRefreshing(true);

        // ✅ Web Client
        WebViewClient client = new RadarMaxzWebClient(this);

        // ✅ Station switch case
        switch (stationId) {
            // Ids 1 through 28 each select one fixed GIF; for example, stationId 5 loads the
            // caz_dlh image.
            case 1: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_bhp.gif"); break;
            case 2: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_bhj.gif"); break;
            case 3: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_cni.gif"); break;
            case 4: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_cpj.gif"); break;
            case 5: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_dlh.gif"); break;
            case 6: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_goa.gif"); break;
            case 7: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_gop.gif"); break;
            case 8: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_hyd.gif"); break;
            case 9: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_jpr.gif"); break;
            case 10: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_jmu.gif"); break;
            case 11: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_kkl.gif"); break;
            case 12: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_koc.gif"); break;
            case 13: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_kol.gif"); break;
            case 14: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_kuf.gif"); break;
            case 15: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_lkn.gif"); break;
            case 16: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_mpt.gif"); break;
            case 17: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_mbr.gif"); break;
            case 18: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_mks.gif"); break;
            case 19: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_vrv.gif"); break;
            case 20: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_ngp.gif"); break;
            case 21: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_pdp.gif"); break;
            case 22: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_ptl.gif"); break;
            case 23: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_ptn.gif"); break;
            case 24: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_shr.gif"); break;
            case 25: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_srn.gif"); break;
            case 26: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_sur.gif"); break;
            case 27: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_tvm.gif"); break;
            case 28: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_vsk.gif"); break;
            // Any other id lands here, such as the default 0, an out-of-range 29 or -1.
            default: webView.loadUrl("https://mausam.imd.gov.in/Radar/caz_agt.gif");
        }

        // ✅ Set the WebViewClient to handle page loading
        webView.setWebViewClient(client);
    }

    /**
     * Builds the top banner, places it in topFrame, sizes it as an anchored adaptive banner for
     * the available width and starts its request.
     */
    public static void loadTopAd(RadarMaxzFragment frag) {
        frag.topAdView = new AdView(frag.context);
        frag.topAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // Clearing the frame first keeps a repeated call from stacking a second banner beside an
        // old one.
        frag.topFrame.removeAllViews();
        frag.topFrame.addView(frag.topAdView);

        // Current window metrics exist only from API 30 (R); below that, metrics and bounds both
        // stay null.
        WindowMetrics metrics = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? frag.requireActivity().getWindowManager().getCurrentWindowMetrics() : null;
        Rect bounds = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? metrics.getBounds() : null;
        // The width comes from the frame if it has been laid out, otherwise from the window bounds
        // on API 30 and up, otherwise from the display width in pixels.
        float widthPx = frag.topFrame.getWidth() != 0 ? frag.topFrame.getWidth() : (bounds != null ? bounds.width()
                : frag.getResources().getDisplayMetrics().widthPixels);
        float density = frag.getResources().getDisplayMetrics().density;
        // Pixels are converted to dp and truncated; for example, 1080 px at density 2.75 gives
        // 392.7, so 392 dp is requested.
        int adWidthDp = (int) (widthPx / density);
        AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(frag.context, adWidthDp);

        AdRequest request = new AdRequest(BannerAds.setSizeAndNewRequest(frag.topAdView, size));
        frag.topAdView.loadAd(request);
    }

    /**
     * Same steps as loadTopAd, but for bottomFrame and bottomAdView with a separate ad unit, so
     * any change to the sizing must be made in both.
     */
    public static void loadBottomAd(RadarMaxzFragment frag) {
        frag.bottomAdView= new AdView(frag.context);
        frag.bottomAdView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        frag.bottomFrame.removeAllViews();
        frag.bottomFrame.addView(frag.bottomAdView);

        WindowMetrics metrics = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? frag.requireActivity().getWindowManager().getCurrentWindowMetrics() : null;
        Rect bounds = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? metrics.getBounds() : null;
        float widthPx = frag.bottomFrame.getWidth() != 0 ? frag.bottomFrame.getWidth() : (bounds != null ? bounds.width()
                : frag.getResources().getDisplayMetrics().widthPixels);
        float density = frag.getResources().getDisplayMetrics().density;
        int adWidthDp = (int) (widthPx / density);
        AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(frag.context, adWidthDp);

        AdRequest request = new AdRequest(BannerAds.setSizeAndNewRequest(frag.bottomAdView, size));
        frag.bottomAdView.loadAd(request);
    }

}
