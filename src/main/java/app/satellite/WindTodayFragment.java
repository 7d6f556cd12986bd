/*
 * Shows one fixed wind-chart image in a WebView inside a pull-to-refresh container, with an
 * adaptive banner ad above and below it. onCreateView loads the image through loadUrl, once
 * straight away and again on every swipe. It then posts the two ad loaders to their frames so they
 * run once the frames are attached. loadUrl turns the spinner on and installs a
 * WindTodayWebClient, which turns it off when a page finishes or shows a local error page on
 * failure; onDestroyView releases both ads and the WebView.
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvonix.satelliteweatherwindindia.R;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;

public class WindTodayFragment extends androidx.fragment.app.Fragment {
	public static final int ZERO_INDEX = 0;
	/**
	 * Public so WindTodayWebClient can reach the WebView and the spinner from its callbacks.
	 */
	public WebView webView;
	public SwipeRefreshLayout swipeRefresh;
	public Context context;


	public FrameLayout topAdFrame,bottomAdFrame;
	public AdView topAdView, bottomAdView;

	public WindTodayFragment() {
		// Required empty public constructor
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		View root = layoutInflater.inflate(R.layout.fragment_wind_today, container, false);

		webView = root.findViewById(R.id.webViewWindToday);
		swipeRefresh = root.findViewById(R.id.swipeWindToday);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh repeats the initial address; LOAD_NO_CACHE in loadUrl makes it
				// download a new copy.
				loadUrl("http://www.monsoondata.org/wx2/india4.00hr.png");

			}
		});

		loadUrl("http://www.monsoondata.org/wx2/india4.00hr.png");

		context = getContext();

		topAdFrame = root.findViewById(R.id.frame_WindTodayUP);
		// Posted so loadTopAd reads the frame width after attachment rather than 0.
		topAdFrame.post(new Runnable() {
			@Override
			public void run() {
				loadTopAd();
			}
		});

		bottomAdFrame = root.findViewById(R.id.frame_WindTodayDN);
		bottomAdFrame.post(new Runnable() {
			@Override
			public void run() {
				loadBottomAd();
			}
		});



		return root;
	}
	/**
	 * Converts the frame width from pixels to dp and requests an anchored adaptive banner of that
	 * width: 720 px at density 2.0 gives 360 dp.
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

		float adWidthPixels = topAdFrame.getWidth();

// If the ad hasn't been laid out, default to the full screen width.
		if (adWidthPixels == 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				adWidthPixels = adSize.width();
			}
		}

		int adWidth = (int) (adWidthPixels / getResources().getDisplayMetrics().density);
		AdSize adSize1 = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
		// Sizes the banner and returns the request builder
		AdRequest.Builder adRequestBuilder = BannerAds.setSizeAndNewRequest(topAdView, adSize1);
		AdRequest adRequest = new AdRequest(adRequestBuilder);
		topAdView.loadAd(adRequest);
	}
	/**
	 * Mirrors loadTopAd for the lower frame, with its own ad unit and AdView field.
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
	 * Each banner is destroyed only if its posted loader has run and created it; the WebView is
	 * destroyed before the superclass tears down the view.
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
	 * Works with any address; the settings are reapplied on each call, and a new client bound to
	 * this fragment is installed after the load starts.
	 */
	public final void loadUrl(String url){

		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(true);

		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		swipeRefresh.setRefreshing(true);

		webView.loadUrl(url);


		webView.setWebViewClient(new WindTodayWebClient(WindTodayFragment.this));

	}
}
