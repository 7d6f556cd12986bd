/*
 * Shows a remote image in a zoomable, cache-free WebView under pull-to-refresh, with an adaptive
 * banner ad above and below it. onCreateView starts the image load, then posts the static ad
 * loaders to their frames, so they run after the view is returned and read the context and frame
 * fields. The loaders fill upperAd and lowerAd, and onDestroyView destroys whichever exist along
 * with the WebView.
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

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;

public class WindLowFragment extends Fragment {

	public Context context;
	public AdView lowerAd, upperAd;

	public FrameLayout lowerAdFrame, upperAdFrame;

    public static final int ZERO =0;
	public WebView webView;
	public SwipeRefreshLayout swipeRefresh;

	/**
	 * Keeps the context passed in here until onCreateView overwrites the field with getContext().
	 */
	@Override
	public final void onAttach(Context context) {
        super.onAttach(context);
		this.context = context;

    }

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_low_wind,container,false);
		webView = v.findViewById(R.id.webViewWindLow);
		
		swipeRefresh = v.findViewById(R.id.swipeWindLow);

		// A pull sends the same URL back through loadPage, which replaces the client each time.
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() 
				{
					loadPage("https://tropic.ssec.wisc.edu/real-time/indian/winds/wm5ir.GIF");
				}
			});

		loadPage("https://tropic.ssec.wisc.edu/real-time/indian/winds/wm5ir.GIF");

        // The posted ad loaders read this field, and posted work runs after onCreateView returns.
        this.context = getContext();

		upperAdFrame = v.findViewById(R.id.frame_WindLowUP);
		// The post waits until the frame is attached, usually after layout, so its width can be
		// read. The static loader is handed this fragment explicitly.
		upperAdFrame.post(() -> loadUpperAd(WindLowFragment.this));

		lowerAdFrame = v.findViewById(R.id.frame_WindLowDN);
		lowerAdFrame.post(() -> loadLowerAd(WindLowFragment.this));

        return v;
	}

    @Override
    public final void onDestroyView() 
	{
		// If the view is destroyed before a posted loader runs, that ad field is still null, so it
		// is skipped.
		if (lowerAd != null) lowerAd.destroy();
		if (upperAd != null) upperAd.destroy();
		if(webView!=null)webView.destroy();
        super.onDestroyView();
    }

	public final void loadPage(String l)
	{
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// This shows the spinner before loading, so the first load displays it as well as a pull.
		swipeRefresh.setRefreshing(true);

        webView.loadUrl(l);
        // Every call installs a fresh ErrorPageWebClient constructed with this fragment.
        webView.setWebViewClient(new ErrorPageWebClient(this));
	}

	/**
	 * Creates the upper AdView, makes it the upper frame's only child, sizes it as an anchored
	 * adaptive banner for the frame width in dp and then loads an ad. On API 30 and up it calls
	 * requireActivity, so the fragment must still be attached.
	 */
	public static void loadUpperAd(WindLowFragment FragObj) {

		FragObj.upperAd = new AdView(FragObj.context);
		FragObj.upperAd.setAdUnitId("YOUR_TOP_BANNER_AD_UNIT_ID");
		// Clearing first leaves one AdView in the frame even if the loader runs more than once.
		FragObj.upperAdFrame.removeAllViews();
		FragObj.upperAdFrame.addView(FragObj.upperAd);

		WindowMetrics windowMetrics1=null; Rect bounds1=null;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){ windowMetrics1 = FragObj.requireActivity().getWindowManager().getCurrentWindowMetrics(); bounds1 = windowMetrics1.getBounds();}
		// On releases below API 30 no bounds are read, so a zero width here is kept.
		float adWidthPixels = FragObj.upperAdFrame.getWidth();
		// Use the window width while the frame has no width yet
		if (adWidthPixels == 0) { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)adWidthPixels =  bounds1.width();  }
		// Pixel width over density, truncated: 1080 px at density 3.0 gives 360 dp.
		int adWidth = (int) (adWidthPixels / FragObj.getResources().getDisplayMetrics().density);
		AdSize mAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(FragObj.context, adWidth);

		FragObj.upperAd.setAdSize(mAdSize);

		AdRequest adRequest = new AdRequest(new AdRequest.Builder());
		FragObj.upperAd.loadAd(adRequest);
	}

	/**
	 * Mirrors loadUpperAd for the bottom frame and assigns lowerAd, which onDestroyView destroys
	 * when set.
	 */
	public static void loadLowerAd(WindLowFragment FragObj) {

		FragObj.lowerAd = new AdView(FragObj.context);
		FragObj.lowerAd.setAdUnitId("YOUR_BOTTOM_BANNER_AD_UNIT_ID");
		FragObj.lowerAdFrame.removeAllViews();
		FragObj.lowerAdFrame.addView(FragObj.lowerAd);


		WindowMetrics windowMetrics1=null; Rect bounds1=null;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){ windowMetrics1 = FragObj.requireActivity().getWindowManager().getCurrentWindowMetrics(); bounds1 = windowMetrics1.getBounds();}
		float adWidthPixels = FragObj.lowerAdFrame.getWidth();
		// Use the window width while the frame has no width yet
		if (adWidthPixels == 0) { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)adWidthPixels =  bounds1.width(); }
		int adWidth = (int) (adWidthPixels / FragObj.getResources().getDisplayMetrics().density);
		AdSize mAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(FragObj.context, adWidth);

		FragObj.lowerAd.setAdSize(mAdSize);

		AdRequest adRequest = new AdRequest(new AdRequest.Builder());
		FragObj.lowerAd.loadAd(adRequest);
	}

}
