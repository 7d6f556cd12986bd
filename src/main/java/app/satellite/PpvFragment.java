/*
 * Shows one radar GIF in a WebView inside a pull-to-refresh container, with an adaptive banner ad
 * above and below it. onCreateView reads an integer id from the "RadarStation" preferences and
 * passes it to loadStation, once straight away and again on every swipe. It also posts the two ad
 * loaders to their frames so they run once the frames are attached. loadStation maps the id to an
 * image, turns the spinner on and installs a PpvWebClient, which turns the spinner off when a page
 * finishes or shows a local error page on failure. onDestroyView releases both ads and the
 * WebView.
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvonix.satelliteweatherwindindia.R;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;

public class PpvFragment extends androidx.fragment.app.Fragment {
	public static final int ZERO_INDEX = 0;
	/**
	 * Public so PpvWebClient can reach the WebView and the spinner when page callbacks arrive.
	 */
	public WebView webView;
	public SwipeRefreshLayout swipeRefresh;
	/**
	 * Assigned in onCreateView before the posted ad loaders run; both loaders build their AdView
	 * from it.
	 */
	public Context context;

	public FrameLayout topAdFrame,bottomAdFrame;
	/**
	 * Created only inside the posted loaders, so they are still null if the view is destroyed
	 * before those runnables run; onDestroyView checks for that.
	 */
	public AdView topAdView, bottomAdView;

	public PpvFragment() {
		// Required empty public constructor
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		View root = layoutInflater.inflate(R.layout.fragment_ppv, container, false);

		webView = root.findViewById(R.id.webViewPpv);
		swipeRefresh = root.findViewById(R.id.swipePpv);

		// The id is read once; the refresh listener captures this value, so a later change to
		// "StationId" is seen only when the view is created again. A missing key yields 0.
		SharedPreferences mPrefs = requireActivity().getSharedPreferences("RadarStation", Context.MODE_PRIVATE);
		mPrefs.getString("StationName", "");
		int id = mPrefs.getInt("StationId", 0);

		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {

				loadStation(id);

			}
		});

		loadStation(id);

		context = getContext();

		topAdFrame = root.findViewById(R.id.frame_PpvUP);
		// Posting defers the load until the frame is attached, so getWidth in loadTopAd can return
		// the measured width instead of 0.
		topAdFrame.post(new Runnable() {
			@Override
			public void run() {
				loadTopAd();
			}
		});

		bottomAdFrame = root.findViewById(R.id.frame_PpvDN);
		bottomAdFrame.post(new Runnable() {
			@Override
			public void run() {
				loadBottomAd();
			}
		});


		return root;
	}
	/**
	 * Replaces the frame's content with a new AdView, converts the available width to
	 * density-independent units and requests an anchored adaptive banner of that width.
	 */
	private void loadTopAd() {
		topAdView = new AdView(context);
		topAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

		topAdFrame.removeAllViews();
		topAdFrame.addView(topAdView);

		Rect adSize = null;

// Determine the screen width (less decorations) to use for the ad width.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowMetrics windowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();

			adSize = windowMetrics.getBounds();
		}

		// The frame's own width is preferred; the window bounds are used only when the frame
		// reports 0.
		float adWidthPixels = topAdFrame.getWidth();

// If the ad hasn't been laid out, default to the full screen width.
		if (adWidthPixels == 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				adWidthPixels = adSize.width();
			}
		}

		// Pixels divided by density gives dp, and the cast truncates: a 1080 px frame at density
		// 2.75 gives 392.7, so 392 dp.
		int adWidth = (int) (adWidthPixels / getResources().getDisplayMetrics().density);
		AdSize adSize1 = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
		// Sizes the banner and returns the request builder
		AdRequest.Builder adRequestBuilder = BannerAds.setSizeAndNewRequest(topAdView, adSize1);
		AdRequest adRequest = new AdRequest(adRequestBuilder);
		topAdView.loadAd(adRequest);
	}
	/**
	 * Same steps as loadTopAd for the lower frame, with its own ad unit and AdView field.
	 */
	private void loadBottomAd() {
		bottomAdView = new AdView(context);
		bottomAdView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");

		bottomAdFrame.removeAllViews();
		bottomAdFrame.addView(bottomAdView);
		Rect adSize = null;

// Determine the screen width (less decorations) to use for the ad width.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowMetrics windowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();

			adSize = windowMetrics.getBounds();
		}

		float adWidthPixels = bottomAdFrame.getWidth();

// If the ad hasn't been laid out, default to the full screen width.
		if (adWidthPixels == 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				adWidthPixels = adSize.width();
			}
		}

		int adWidth = (int) (adWidthPixels / getResources().getDisplayMetrics().density);
		AdSize adSize1 = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
		// Sizes the banner and returns the request builder
		AdRequest.Builder adRequestBuilder = BannerAds.setSizeAndNewRequest(bottomAdView, adSize1);
		AdRequest adRequest = new AdRequest(adRequestBuilder);
		bottomAdView.loadAd(adRequest);
	}
	/**
	 * Ads and the WebView are destroyed before super; the fields keep their references afterwards
	 * and are reassigned if the view is created again.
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
	 * Settings are reapplied on every call: wide viewport with overview mode fits the image to the
	 * screen width, zoom controls allow zooming in, and LOAD_NO_CACHE makes each refresh download
	 * the image again.
	 */
	public final void loadStation(int id){
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(true);

		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// The spinner stays on until PpvWebClient.onPageFinished turns it off.
		swipeRefresh.setRefreshing(true);

		// Ids 1 to 28 each select one image; any other value, such as the default 0 or 29, falls
		// through to the final branch.
		if (id == 1) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_bhp.gif");
		} else if (id == 2) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_bhj.gif");
		} else if (id == 3) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_cni.gif");
		} else if (id == 4) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_cpj.gif");
		} else if (id == 5) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_dlh.gif");
		} else if (id == 6) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_goa.gif");
		} else if (id == 7) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_gop.gif");
		} else if (id == 8) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_hyd.gif");
		} else if (id == 9) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_jpr.gif");
		} else if (id == 10) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_jmu.gif");
		} else if (id == 11) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_kkl.gif");
		} else if (id == 12) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_koc.gif");
		} else if (id == 13) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_kol.gif");
		} else if (id == 14) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_kuf.gif");
		} else if (id == 15) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_lkn.gif");
		} else if (id == 16) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_mpt.gif");
		} else if (id == 17) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_mbr.gif");
		} else if (id == 18) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_mks.gif");
		} else if (id == 19) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_vrv.gif");
		} else if (id == 20) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_ngp.gif");
		} else if (id == 21) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_pdp.gif");
		} else if (id == 22) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_ptl.gif");
		} else if (id == 23) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_ptn.gif");
		} else if (id == 24) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_shr.gif");
		} else if (id == 25) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_srn.gif");
		} else if (id == 26) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_sur.gif");
		} else if (id == 27) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_tvm.gif");
		} else if (id == 28) {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_vsk.gif");
		} else {
			webView.loadUrl("https://mausam.imd.gov.in/Radar/ppv_agt.gif");
		}

		// Each call installs a new client bound to this fragment.
		webView.setWebViewClient(new PpvWebClient(PpvFragment.this));
	}
}
