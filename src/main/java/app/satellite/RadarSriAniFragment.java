/*
 * Displays a remote radar GIF for the station stored under "StationId" in the "RadarStation"
 * preferences, with swipe-to-refresh and top and bottom adaptive banner ads. It follows the same
 * structure as RadarMaxzFragment but uses its own layout, view ids and image set. onCreateView
 * finds the views, reads the station id and calls loadRadarImage, which picks the URL and attaches
 * an ErrorRefreshWebClient created with this fragment. Banner creation is posted to each ad frame
 * and runs through the static loaders, which write the AdView into public fields that
 * onDestroyView later destroys.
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
 * The fields are public so that the web client and the static ad loaders can reach them; webView,
 * refreshLayout, the frames and context must be set in onCreateView before those run.
 */
public class RadarSriAniFragment extends Fragment {

    /**
     * Stored when no station has been chosen; no case in the switch matches 0, so the default GIF
     * is shown.
     */
    public static final int DEFAULT_STATION = 0;
    public Context context;
    public WebView webView;
    public SwipeRefreshLayout refreshLayout;
    public AdView topAdView,bottomAdView;
    public FrameLayout topFrame,bottomFrame;

    // Inflates the layout, loads the saved station and posts the banner ads
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sri_ani, container, false);

        // ✅ Initialize UI components
        webView = view.findViewById(R.id.webViewSriAni);
        refreshLayout = view.findViewById(R.id.swipeSriAni);

        // ✅ Get station from shared preferences
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("RadarStation", Context.MODE_PRIVATE);
        String stationName = sharedPreferences.getString("StationName", "");
        // Read once per view creation; the refresh lambda below keeps this value, so later changes
        // to the stored id only take effect when the view is created again.
        int stationId = sharedPreferences.getInt("StationId", DEFAULT_STATION);

        // ✅ Refresh listener
        refreshLayout.setOnRefreshListener(() -> loadRadarImage(stationId));

        // ✅ Initial load
        loadRadarImage(stationId);

        // ✅ Show Ads
        context = getContext();
        topFrame = view.findViewById(R.id.frame_SriAniUP);
        // The ad is built after the frame's queued layout work, so the frame normally reports a
        // real width by then; loadTopAd still handles a width of zero.
        topFrame.post(() -> loadTopAd(this));

        bottomFrame = view.findViewById(R.id.frame_SriAniDN);
        // The bottom banner is posted to its own frame, so the two ads are sized and requested
        // independently.
        bottomFrame.post(() -> loadBottomAd(this));

        return view;
    }
    // Releases the banners and the web view when the fragment is torn down
    @Override
    public void onDestroyView() {
        // Either AdView can still be null if teardown comes before its posted loader runs.
        if (topAdView != null) topAdView.destroy();
        if (bottomAdView != null) bottomAdView.destroy();
        if (this.webView != null) this.webView.destroy();
        super.onDestroyView();
    }
    /**
     * Called from onCreateView and from every swipe refresh; each call reapplies the settings,
     * shows the spinner, loads the URL chosen by stationId and attaches a new
     * ErrorRefreshWebClient.
     */
    public void loadRadarImage(int stationId) {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Skipping the cache makes each refresh fetch the current image rather than reuse an
        // earlier download.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Nothing in this class turns the spinner off again after this.
        refreshLayout.setRefreshing(true);

        // ✅ Web Client
        WebViewClient client = new ErrorRefreshWebClient(this);

        // ✅ Station switch case
        switch (stationId) {
            // Ids 1 through 28 map one to one onto GIF names; for example, stationId 13 loads
            // KOL_SRI.gif.
            case 1: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/BHP_SRI.gif"); break;
            case 2: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/BHJ_SRI.gif"); break;
            case 3: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/CNI_SRI.gif"); break;
            case 4: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/CPJ_SRI.gif"); break;
            case 5: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/DLH_SRI.gif"); break;
            case 6: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/GOA_SRI.gif"); break;
            case 7: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/GOP_SRI.gif"); break;
            case 8: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/HYD_SRI.gif"); break;
            case 9: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/JPR_SRI.gif"); break;
            case 10: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/JMU_SRI.gif"); break;
            case 11: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/KKL_SRI.gif"); break;
            case 12: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/KOC_SRI.gif"); break;
            case 13: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/KOL_SRI.gif"); break;
            case 14: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/KUF_SRI.gif"); break;
            case 15: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/LKN_SRI.gif"); break;
            case 16: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/MPT_SRI.gif"); break;
            case 17: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/MBR_SRI.gif"); break;
            case 18: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/MKS_SRI.gif"); break;
            case 19: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/VRV_SRI.gif"); break;
            case 20: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/NGP_SRI.gif"); break;
            case 21: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/PDP_SRI.gif"); break;
            case 22: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/PTL_SRI.gif"); break;
            case 23: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/PTN_SRI.gif"); break;
            case 24: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/SHR_SRI.gif"); break;
            case 25: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/SRN_SRI.gif"); break;
            case 26: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/SUR_SRI.gif"); break;
            case 27: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/TVM_SRI.gif"); break;
            case 28: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/VSK_SRI.gif"); break;
            // Reached for 0, the value used when nothing is saved, and for any id outside 1 to 28.
            default: webView.loadUrl("https://mausam.imd.gov.in/Radar/animation/Converted/AGT_SRI.gif");
        }

        // ✅ Set the WebViewClient to handle page loading
        webView.setWebViewClient(client);
    }

    /**
     * Creates the top AdView in topFrame, works out the width in dp and loads an anchored adaptive
     * banner of that width.
     */
    public static void loadTopAd(RadarSriAniFragment frag) {
        frag.topAdView = new AdView(frag.context);
        frag.topAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // Removing old children first means only the newest banner sits in the frame if this runs
        // more than once.
        frag.topFrame.removeAllViews();
        frag.topFrame.addView(frag.topAdView);

        // getCurrentWindowMetrics needs API 30; on older devices metrics is null and the bounds
        // branch is skipped.
        WindowMetrics metrics = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? frag.requireActivity().getWindowManager().getCurrentWindowMetrics() : null;
        Rect bounds = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? metrics.getBounds() : null;
        // Fallback order is the laid-out frame width, then the window bounds width, then the
        // display metrics width.
        float widthPx = frag.topFrame.getWidth() != 0 ? frag.topFrame.getWidth() : (bounds != null ? bounds.width()
                : frag.getResources().getDisplayMetrics().widthPixels);
        float density = frag.getResources().getDisplayMetrics().density;
        // For example, a 720 px frame at density 2.0 gives 360 dp; fractions are dropped by the
        // int cast.
        int adWidthDp = (int) (widthPx / density);
        AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(frag.context, adWidthDp);

        AdRequest request = new AdRequest(BannerAds.setSizeAndNewRequest(frag.topAdView, size));
        frag.topAdView.loadAd(request);
    }

    /**
     * Mirrors loadTopAd for the bottom frame and its separate ad unit; the width fallback and dp
     * conversion are the same.
     */
    public static void loadBottomAd(RadarSriAniFragment frag) {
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
