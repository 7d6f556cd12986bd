/*
 * Shows one fixed radar image and two banner ads on a single screen. onCreateView inflates the
 * layout, has Glide load the image from a fixed address into the ImageView, and attaches
 * ChattogramRefreshListener to the swipe layout. It then builds a top and a bottom AdView in code,
 * places each in its own FrameLayout from the layout, and starts loading both before the view is
 * returned.
 */
package app.satellite;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.fenvonix.satelliteweatherwindindia.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ChattogramFragment extends Fragment {
    public ImageView imageView;
    public SwipeRefreshLayout swipe_refresh;
    public AdView topAdView;
    public AdView bottomAdView;
    public Context context;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_chattogram, container, false);

        imageView = view.findViewById(R.id.imageViewChattogram);
        swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeChattogram);
        context=getContext();
        String url="https://wx.baf.mil.bd/METBSR/images/omar/RadarSingle/mtr.jpg";
        // Glide fetches in the background and fills the ImageView when done. The override asks for
        // a 5000 by 5000 pixel target, so a large source is decoded close to full size instead of
        // being shrunk to the view's size, at a cost in memory. The image is loaded only here,
        // once per view creation.
        Glide.with(getContext()).load(url).override(5000, 5000).into(imageView);

        swipe_refresh.setOnRefreshListener(new ChattogramRefreshListener());

        // The gravity in these layout params pins the banner to the top center of its FrameLayout;
        // the bottom banner uses BOTTOM instead.
        topAdView = new AdView(context);
        topAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        topAdView.setAdSize(AdSize.BANNER);
        FrameLayout container1 = (FrameLayout) view.findViewById(R.id.frame_ChattogramUP);
        container1.addView(topAdView);
        // Each banner gets its own request built from an empty builder, so no extras or targeting
        // are added.
        AdRequest.Builder TopAdRequest = new AdRequest.Builder();
        AdRequest adRequest1=new AdRequest(TopAdRequest);
        topAdView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        topAdView.loadAd(adRequest1);

        bottomAdView=new AdView(context);
        bottomAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        bottomAdView.setAdSize(AdSize.BANNER);
        FrameLayout container2 = (FrameLayout) view.findViewById(R.id.frame_ChattogramDN);
        container2.addView(bottomAdView);
        AdRequest.Builder bottomAdRequest = new AdRequest.Builder();
        AdRequest adRequest2 = new AdRequest(bottomAdRequest);
        bottomAdView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        bottomAdView.loadAd(adRequest2);
        return view;
    }
}
