package app.satellite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenvonix.satelliteweatherwindindia.R;

import l4.e;
import l4.f_2;
import l4.g_2;

/**
 * Shows one radar image through Glide instead of a WebView. Its pull to refresh listener does
 * nothing, so the image loads only when the view is created.
 */
public class ChattogramFragment extends Fragment {
    public ImageView imageView;
    public SwipeRefreshLayout swipe_refresh;
    public g_2 topAdView;
    public g_2 bottomAdView;
    public Context context;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_chattogram, container, false);

        imageView = view.findViewById(R.id.imageViewChattogram);
        swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeChattogram);
        context=l();
        String url="https://wx.baf.mil.bd/METBSR/images/omar/RadarSingle/mtr.jpg";
        RequestManager requestManager = Glide.d(l());
        // The request is built as a Drawable request, and that decides which target is chosen
        // further down.
        RequestBuilder requestBuilder = (RequestBuilder) new RequestBuilder<>(requestManager.a, requestManager,
                Drawable.class, requestManager.b).v(url).g(5000, 5000);

        // Load the image into the view, picking a transformation that matches its scale type.
        u3.l_2.a();
        ad.m0_2.d(imageView);
        q3.a_2 options;
        // A transformation is picked only when this whole condition holds. Otherwise the request
        // is used unchanged.
        if (!q3.a_2.e(requestBuilder.a, 2048) && requestBuilder.C && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    options = requestBuilder.clone().f(i3.k_2.c, new i3.h_2());
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    options = requestBuilder.clone().f(i3.k_2.b, new i3.i_2());
                    options.N = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = requestBuilder.clone().f(i3.k_2.a, new i3.p_2());
                    options.N = true;
                    break;
                default:
                    // Scale types such as CENTER and MATRIX get no transformation.
                    options = requestBuilder;
                    break;
            }
        } else {
            options = requestBuilder;
        }
        // The target follows the transcode class. With Drawable.class requested above, the
        // Drawable target branch is the one taken.
        Class transcodeClass = requestBuilder.R;
        r3.e target;
        if (Bitmap.class.equals(transcodeClass)) {
            target = new r3.b_2(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                // Thrown for a transcode class that is neither Bitmap nor a Drawable type. The
                // request built here never reaches it.
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new r3.d_2(imageView);
        }
        // Starts the load into the chosen target with the selected options.
        requestBuilder.u(target, options);

        swipe_refresh.setOnRefreshListener(new ChattogramRefreshListener());

        // The banners are added directly with fixed layout params, one at the top and one at the
        // bottom. They are not posted to wait for layout.
        topAdView = new g_2(context);
        topAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // A fixed size means no container width is read, so no measured layout is needed before
        // the request.
        topAdView.setAdSize(f_2.j);
        FrameLayout container1 = (FrameLayout) view.findViewById(R.id.frame_ChattogramUP);
        container1.addView(topAdView);
        e.a_2 TopAdRequest = new e.a_2();
        e adRequest1=new e(TopAdRequest);
        topAdView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        topAdView.a(adRequest1);

        bottomAdView=new g_2(context);
        bottomAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        bottomAdView.setAdSize(f_2.j);
        FrameLayout container2 = (FrameLayout) view.findViewById(R.id.frame_ChattogramDN);
        container2.addView(bottomAdView);
        e.a_2 bottomAdRequest = new e.a_2();
        e adRequest2 = new e(bottomAdRequest);
        bottomAdView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        bottomAdView.a(adRequest2);
        return view;
    }
}
