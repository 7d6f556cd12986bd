/*
 * Shows a radar image for a station id stored in shared preferences, in a WebView with
 * pull-to-refresh placed between two adaptive banner ads. onCreateView reads the stored id once
 * and passes it to loadRadarStation both at once and on each swipe, then posts the two banner
 * setups to their containers. loadRadarStation configures the WebView, turns the spinner on, picks
 * an image address by id and installs a PacRadarWebClient bound to this fragment. onDestroyView
 * destroys whichever ads and WebView exist.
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

public class PacRadarFragment extends Fragment {
    public WebView webView;
    /**
     * Assigned only in onCreateView from getContext(); the posted ad runnables read it when they
     * run.
     */
    public Context context;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Stays null until its posted runnable runs, so onDestroyView checks it before destroying.
     */
    public AdView adViewUp;
    public AdView adViewDown;

    public FrameLayout upContainer;
    public FrameLayout downContainer;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pac, container, false);

        webView = v.findViewById(R.id.webViewPac);
        swipeRefresh = v.findViewById(R.id.swipePac);

        // Reads from the private "RadarStation" preferences; with no stored id the value is 0,
        // which loadRadarStation sends to its final fallback image.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("RadarStation", Context.MODE_PRIVATE);
        String stationName = sharedPreferences.getString("StationName", "");
        int stationId = sharedPreferences.getInt("StationId", 0);

        // Handling swipe to refresh feature
        swipeRefresh.setOnRefreshListener(() -> {
            // The lambda captures the id read at creation, so a swipe reloads the same station
            // even if the stored id changes later; a new id takes effect only when the view is
            // created again.
            loadRadarStation(stationId);
        });

        loadRadarStation(stationId); // Load function

        // **************** BANNER AD ****************

        context = getContext();

        upContainer = v.findViewById(R.id.frame_PacUP);

        // post runs the banner setup after the container is laid out, so getWidth usually gives
        // its real width rather than 0.
        upContainer.post(() -> {

            adViewUp = new AdView(context);
            adViewUp.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");

            // Clears whatever the layout put in the container so the new banner is its only child.
            upContainer.removeAllViews();
            upContainer.addView(adViewUp);

            Rect bounds = null;

            // WindowMetrics is available only from API 30; below that bounds stays null and the
            // width falls back to the display metrics.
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
            // Pixels divided by density give dp, the unit the adaptive size call takes; for
            // example 1440 px at density 3.5 gives 411.4, truncated to 411.
            int adSIZE = (int) (adWidth / density);
            // Requests an anchored banner fitted to that dp width in the current orientation; the
            // library picks the height.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adSIZE);

            // BannerAds takes the view and size and returns a builder, which becomes the request
            // loaded below.
            AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(adViewUp, adSize);
            AdRequest adRequest = new AdRequest(builder);

            adViewUp.loadAd(adRequest);
        });

        downContainer = v.findViewById(R.id.frame_PacDN);

        // Repeats the top banner's steps for the bottom container with its own AdView.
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
        // Either ad field is null if the view was destroyed before its runnable ran, hence the
        // guards.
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
        This method loads a radar image based on the given station ID.
    */
    public void loadRadarStation(int index) {

        // Overview mode plus a wide viewport fit the whole image to the screen width at first;
        // built-in zoom lets the user pinch in.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // With the cache bypassed, each call, including a swipe refresh, fetches the current radar
        // image from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Shown for both the first load and each swipe; the installed web client is expected to
        // clear it.
        swipeRefresh.setRefreshing(true);

        // Ids 1 to 28 each select one station image; any other value, including the default 0 and
        // negatives, falls through to the final else. For example, id 5 loads the fifth branch's
        // image, while an unset id of 0 loads the else branch's image.
        if (index == 1) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_bhp.gif");
        } else if (index == 2) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_bhj.gif");
        } else if (index == 3) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_cni.gif");
        } else if (index == 4) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_cpj.gif");
        } else if (index == 5) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_dlh.gif");
        } else if (index == 6) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_goa.gif");
        } else if (index == 7) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_gop.gif");
        } else if (index == 8) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_hyd.gif");
        } else if (index == 9) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_jpr.gif");
        } else if (index == 10) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_jmu.gif");
        } else if (index == 11) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_kkl.gif");
        } else if (index == 12) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_koc.gif");
        } else if (index == 13) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_kol.gif");
        } else if (index == 14) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_kuf.gif");
        } else if (index == 15) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_lkn.gif");
        } else if (index == 16) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_mpt.gif");
        } else if (index == 17) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_mbr.gif");
        } else if (index == 18) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_mks.gif");
        } else if (index == 19) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_vrv.gif");
        } else if (index == 20) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_ngp.gif");
        } else if (index == 21) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_pdp.gif");
        } else if (index == 22) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_ptl.gif");
        } else if (index == 23) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_ptn.gif");
        } else if (index == 24) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_shr.gif");
        } else if (index == 25) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_srn.gif");
        } else if (index == 26) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_sur.gif");
        } else if (index == 27) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_tvm.gif");
        } else if (index == 28) {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_vsk.gif");
        } else {
            webView.loadUrl("https://mausam.imd.gov.in/Radar/pac_agt.gif");
        }

        // A new client bound to this fragment is set on every call.
        webView.setWebViewClient(new PacRadarWebClient(this));
    }
}
