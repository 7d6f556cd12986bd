/*
 * Shows a radar image for one station in a WebView, with swipe-to-refresh and two adaptive banner
 * ads above and below it. onCreateView inflates the layout, reads a station id from the
 * "RadarStation" shared preferences and hands it to loadStation, which maps the id to an image URL
 * and loads it. Each ad is built in a callback posted to its container, so sizing runs after the
 * current layout pass has had a chance to measure the frame. onDestroyView releases both ads and
 * the WebView that these steps created.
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

import com.fenvonix.satelliteweatherwindindia.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class RadarFragment2 extends Fragment {

    public static final int INITIAL_INDEX = 0;
    /**
     * Set in onCreateView; loadStation dereferences this and refreshLayout, so it must not run
     * before the view is inflated.
     */
    public WebView webView;
    public Context context;

    public AdView upperAdView;
    public AdView lowerAdView;

    public FrameLayout upperContainer;
    public FrameLayout lowerContainer;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_ppz150, container, false);

        webView = view.findViewById(R.id.webViewPpz150);
        refreshLayout = view.findViewById(R.id.swipePpz150);

        SharedPreferences StationPreferences = requireActivity().getSharedPreferences("RadarStation", Context.MODE_PRIVATE);
        String stationName = StationPreferences.getString("StationName", "");
        // A missing key yields 0, which loadStation treats like any unknown id and routes to its
        // final else branch.
        int stationId = StationPreferences.getInt("StationId", 0);

        // The listener captures the stationId read at creation time, so a station saved later is
        // only picked up when the view is recreated.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStation(stationId);
            }
        });


        // The first load starts before the ads are set up, so the refresh spinner appears at once.
        loadStation(stationId);

        // This context is used both to construct the AdViews and in getAdSize; it is read here,
        // while the fragment is attached.
        context = getContext();


        upperContainer = view.findViewById(R.id.frame_Ppz150UP);
        // Posting defers the work to the view's message queue; if the frame still reports width 0
        // then, getAdSize falls back to the window width.
        upperContainer.post(() -> {

            upperAdView  = new AdView(context);
            upperAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // Clearing the frame first leaves exactly one AdView in it, even if the frame held
            // placeholder children from the layout.
            upperContainer.removeAllViews();
            upperContainer.addView(upperAdView);

            // Determine the screen width (less decorations) to use for the ad width.
            AdSize adSize = getAdSize(upperContainer);

            // Set the ad size and initiate the ad request.
            AdRequest.Builder builder = BannerAds.setSizeAndNewRequest(upperAdView, adSize);
            // The size is applied to the view by the BannerAds helper, and the request is built
            // from the builder it returns.
            AdRequest adRequest = new AdRequest(builder);
            upperAdView.loadAd(adRequest);

        });

        lowerContainer = view.findViewById(R.id.frame_Ppz150DN);
        // Same steps as the upper banner, with a different ad unit id and its own frame.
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
     * Settings are reapplied on every call; overview mode with a wide viewport fits the image to
     * the screen width, and the no-cache mode makes each refresh fetch a fresh image.
     */
    public void loadStation(int stationId){
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.refreshLayout.setRefreshing(true);
        // Ids 1 to 28 each select one image; for example, id 5 loads ppi_dlh.gif, while 0,
        // negative or larger ids load ppi_agt.gif.
        if (stationId == 1) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_bhp.gif");
        }else if (stationId == 2) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_bhj.gif");
        }else if (stationId == 3) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_cni.gif");
        }else if (stationId == 4) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_cpj.gif");
        }else if (stationId == 5) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_dlh.gif");
        }else if (stationId == 6) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_goa.gif");
        }else if (stationId == 7) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_gop.gif");
        }else if (stationId == 8) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_hyd.gif");
        }else if (stationId == 9) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_jpr.gif");
        }else if (stationId == 10) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_jmu.gif");
        }else if (stationId == 11) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_kkl.gif");
        }else if (stationId == 12) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_koc.gif");
        }else if (stationId == 13) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_kol.gif");
        }else if (stationId == 14) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_kuf.gif");
        }else if (stationId == 15) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_lkn.gif");
        }else if (stationId == 16) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_mpt.gif");
        }else if (stationId == 17) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_mbr.gif");
        }else if (stationId == 18) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_mks.gif");
        }else if (stationId == 19) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_vrv.gif");
        }else if (stationId == 20) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_ngp.gif");
        }else if (stationId == 21) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_pdp.gif");
        }else if (stationId == 22) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_ptl.gif");
        }else if (stationId == 23) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_ptn.gif");
        }else if (stationId == 24) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_shr.gif");
        }else if (stationId == 25) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_srn.gif");
        }else if (stationId == 26) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_sur.gif");
        }else if (stationId == 27) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_tvm.gif");
        }else if(stationId == 28) {
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_vsk.gif");
        }else{
            this.webView.loadUrl("https://mausam.imd.gov.in/Radar/ppi_agt.gif");
        }
        // A new client is installed on every call, after loadUrl, replacing the one from the
        // previous load.
        this.webView.setWebViewClient(new RadarFragment2WebClient(this));
    }

    /**
     * Width is converted to dp: a frame 1080 px wide at density 2.75 gives 1080 / 2.75 = 392.7,
     * truncated by the int cast to 392 dp.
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
        // A zero width means layout has not happened yet. The fallback reads bounds, which is set
        // only on Android R and later, and the display width before R.
        int width = (int) ((adWidthPixels == 0.0F ? (bounds != null ? bounds.width()
                : getResources().getDisplayMetrics().widthPixels) : adWidthPixels) / getResources().getDisplayMetrics().density);
        // The adaptive banner height is chosen for this dp width in the current orientation, so
        // rotating needs a new size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width);
    }

    @Override
    public void onDestroyView() {
        // The ad views stay null if the posted callbacks never ran before the view was destroyed,
        // so each is checked first.
        if (upperAdView != null) {
            upperAdView.destroy();
        }
        if (lowerAdView != null) {
            lowerAdView.destroy();
        }
        if (webView != null) {
            // The WebView is destroyed before super.onDestroyView, while the fragment still holds
            // the reference.
            webView.destroy();
        }
        super.onDestroyView();
    }
}
