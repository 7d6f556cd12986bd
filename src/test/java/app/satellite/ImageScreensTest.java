/*
 * Hosts every image screen in a plain fragment activity at xhdpi density and checks what each
 * shows. For web screens it checks the URL loaded, the pull-to-refresh spinner going on and off,
 * and the switch to the bundled error page. It also checks that each screen has two ad banners,
 * each alone in its own frame, sized and holding a request. The banner checks also pin how the
 * width is chosen: from the frame's laid-out width when it has one, otherwise from the window
 * bounds, or from the display metrics when SDK_INT is faked below Android 11. Radar screens are
 * run twice to show that they follow the station saved in shared preferences.
 */
package app.satellite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Each screen hosted through a FragmentManager in an activity, attached and laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ImageScreensTest {
    /**
     * The page a screen's web client must load after any load error.
     */
    private static final String ERROR_PAGE = "file:///android_asset/error.html";
    /**
     * Base addresses, joined to a per-screen file name in the tests below.
     */
    private static final String IMD = "https://mausam.imd.gov.in/Satellite/";
    private static final String MONSOON = "http://www.monsoondata.org/wx2/india";
    private static final String SSEC = "https://tropic.ssec.wisc.edu/real-time/indian/winds/wm5";

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so fragments can be
        // committed into it straight away.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Driving the activity to destroy also destroys the hosted fragment views between tests.
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Replaces the hosted screen (so the previous one's onDestroyView runs) and lets posted work run. */
    private <T extends Fragment> T host(T fragment) {
        // commitNow runs the transaction at once, so getView() is set on return; the idle
        // afterwards runs whatever the screen posted, such as its ad loads.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /**
     * Depth-first walk that includes the root itself; matches are appended to out in tree order.
     */
    private static <V extends View> List<V> find(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    private static <V extends View> V one(View root, Class<V> type) {
        List<V> all = find(root, type, new ArrayList<>());
        // The type's simple name is the failure message, so a wrong count says which view kind was
        // missing or doubled.
        assertEquals(type.getSimpleName(), 1, all.size());
        return all.get(0);
    }

    /** Both banners sit in their own frames, sized and with a request loaded. */
    private static void assertBanners(View root) {
        List<AdView> ads = find(root, AdView.class, new ArrayList<>());
        assertEquals(2, ads.size());
        // Different parents mean the two banners do not share a frame.
        assertNotSame(ads.get(0).getParent(), ads.get(1).getParent());
        for (AdView ad : ads) {
            assertTrue(ad.getParent() instanceof FrameLayout);
            // A frame holding more than one child would mean a reload added a banner instead of
            // replacing it.
            assertEquals(1, ((ViewGroup) ad.getParent()).getChildCount());
            assertNotNull(ad.adUnitId);
            assertTrue(ad.adSize.width > 0);
            assertNotNull(ad.lastRequest);
        }
    }

    /** Loads its URL with the spinner on and its client installed; finish and error behave. */
    private String page(Fragment fragment, String url) {
        View root = host(fragment).getView();
        WebView web = one(root, WebView.class);
        SwipeRefreshLayout swipe = one(root, SwipeRefreshLayout.class);
        // The shadow records the last URL handed to the web view; the real page is never fetched.
        String loaded = shadowOf(web).getLastLoadedUrl();
        // A null url skips the exact match, for screens whose address depends on the saved
        // station.
        if (url != null) assertEquals(url, loaded);
        assertTrue(swipe.isRefreshing());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertNotNull(client);
        client.onPageFinished(web, loaded);
        assertFalse(swipe.isRefreshing());
        // Any error report must send the web view to the bundled error page; the code and
        // description passed are just sample values.
        client.onReceivedError(web, -2, "offline", loaded);
        assertEquals(ERROR_PAGE, shadowOf(web).getLastLoadedUrl());
        assertBanners(root);
        // Returns the URL first loaded, read before the error replaced it, so callers can inspect
        // it.
        return loaded;
    }

    @Test
    public void satelliteStills() {
        page(new VisibleFragment(), IMD + "3Dasiasec_vis.jpg");
        page(new InfraFragment(), IMD + "3Dasiasec_ir1.jpg");
        page(new WaterVapourFragment(), IMD + "3Dasiasec_wv.jpg");
        page(new CTopFragment(), IMD + "3Dasiasec_ctbt.jpg");
        page(new SatelliteVisFragment(), IMD + "3Dglobe_vis.jpg");
        page(new GlobalIrFragment(), IMD + "3Dglobe_ir1.jpg");
        page(new SatelliteWvFragment(), IMD + "3Dglobe_wv.jpg");
        // This screen is only checked for creating a view; it goes through none of the web page
        // checks.
        assertNotNull(host(new CompositeFragment()).getView());
    }

    @Test
    public void satelliteAnimations() {
        page(new VisibleAnimFragment(), IMD + "Converted/VIS.gif");
        page(new IrAnimFragment(), IMD + "Converted/IR1.gif");
        page(new AnimWaterVapourFragment(), IMD + "Converted/WV.gif");
        page(new InfraredAnimFragment(), "https://www.ssd.noaa.gov/PS/TROP/gglcontent/nind.gif");
        new AnimWaterVapourFragment().onDestroyView(); // torn down before its view was made: no web view to destroy
    }

    @Test
    public void winds() {
        page(new WindLowFragment(), SSEC + "ir.GIF");
        page(new WindUpperFragment(), SSEC + "wvir.GIF");
    }

    @Test
    public void windForecastDays() {
        page(new WindTodayFragment(), MONSOON + "4.00hr.png");
        page(new WindDay1Fragment(), MONSOON + "4.24hr.png");
        page(new WindDay2Fragment(), MONSOON + "4.48hr.png");
        page(new WindDay3Fragment(), MONSOON + "4.72hr.png");
        page(new WindDay4Fragment(), MONSOON + "4.96hr.png");
        page(new WindForecastFragment(), MONSOON + "4.120hr.png");
        page(new WindDay6Fragment(), MONSOON + "4.144hr.png");
    }

    @Test
    public void vorticityCharts() {
        page(new VorticityFragment(), SSEC + "vor1.GIF");
        page(new Vorticity850Fragment(), SSEC + "vor.GIF");
        page(new Vorticity700Fragment(), SSEC + "vor3.GIF");
        page(new Vorticity500Fragment(), SSEC + "vor2.GIF");
    }

    @Test
    public void pressureCharts() {
        page(new PressureTodayFragment(), MONSOON + "2.00hr.png");
        page(new PressureDay1Fragment(), MONSOON + "2.24hr.png");
        page(new PressureDay2Fragment(), MONSOON + "2.48hr.png");
        page(new PressureDay3Fragment(), MONSOON + "2.72hr.png");
        page(new PressureDay4Fragment(), MONSOON + "2.96hr.png");
        page(new PressureDay5Fragment(), MONSOON + "2.120hr.png");
        page(new PressureDay6Fragment(), MONSOON + "2.144hr.png");
    }

    /**
     * Nine radar screens, each built fresh, and each must load an address on the radar path that
     * contains the station code.
     */
    private void radarProducts(String station) {
        Fragment[] screens = {new RadarFragment(), new RadarFragment2(), new RadarFragment3(),
                new Ppz500RadarFragment(), new RadarMaxzFragment(), new PacRadarFragment(),
                new PpvFragment(), new MaxAnimationFragment(), new RadarSriAniFragment()};
        for (Fragment screen : screens) {
            // Lowercased so the station code matches whatever case the address uses.
            String url = page(screen, null).toLowerCase();
            assertTrue(url, url.startsWith("https://mausam.imd.gov.in/radar/") && url.contains(station));
        }
    }

    @Test
    public void radarProductsOfSavedStationElseDefault() {
        // Nothing saved yet, so the screens fall back to their default station.
        radarProducts("agt");
        RuntimeEnvironment.getApplication().getSharedPreferences("RadarStation", 0).edit()
                .putString("StationName", "Kolkata").putInt("StationId", 13).commit();
        radarProducts("kol");
    }

    /** Before Android 11 there are no window bounds: a banner in an unmeasured frame takes the display width. */
    @Test
    public void bannersInUnmeasuredFramesTakeDisplayWidthBeforeAndroid11() {
        FrameLayout narrow = new FrameLayout(activity);
        narrow.setId(View.generateViewId());
        // A zero-width content frame, so every banner below sits in a frame with no usable
        // measured width.
        activity.setContentView(narrow, new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        Fragment[] screens = {new VisibleFragment(), new InfraFragment(), new WaterVapourFragment(),
                new CTopFragment(), new SatelliteVisFragment(), new GlobalIrFragment(), new SatelliteWvFragment(),
                new VisibleAnimFragment(), new IrAnimFragment(), new AnimWaterVapourFragment(),
                new InfraredAnimFragment(), new WindDay1Fragment(), new WindDay2Fragment(), new WindDay4Fragment(),
                new WindForecastFragment(), new WindDay6Fragment(), new VorticityFragment(),
                new Vorticity850Fragment(), new Vorticity700Fragment(), new Vorticity500Fragment(),
                new PressureDay1Fragment(), new PressureDay2Fragment(), new PressureDay3Fragment(),
                new PressureDay4Fragment(), new PressureDay5Fragment(), new RadarFragment(), new RadarFragment2(),
                new RadarFragment3(), new Ppz500RadarFragment(), new RadarMaxzFragment(), new PacRadarFragment(),
                new MaxAnimationFragment(), new RadarSriAniFragment()};
        int sdk = Build.VERSION.SDK_INT;
        for (Fragment screen : screens) {
            // SDK_INT is faked to Android 10 only while the screen is committed and its posted
            // loads run, so the banner sizing takes the path without window bounds. The finally
            // block restores the real value before the assertions and before the next screen.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
            try {
                activity.getSupportFragmentManager().beginTransaction().replace(narrow.getId(), screen).commitNow();
                idle();
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            }
            assertBanners(screen.getView());
            for (AdView ad : find(screen.getView(), AdView.class, new ArrayList<>())) {
                // The expected width is display pixels over density, truncated to whole dp; for
                // example, 640 pixels at density 2 gives 320. The screen's toString names the
                // fragment that failed.
                assertEquals(screen.toString(), (int) (display.widthPixels / display.density), ad.adSize.width);
            }
        }
    }

    @Test
    public void jashoreShowsBundledPage() throws Exception {
        page(new JashoreFragment(), "file:///android_asset/testimage.html");
        // open() throws if an asset is absent, so these lines prove both bundled pages ship with
        // the app; close() releases each stream.
        activity.getAssets().open("testimage.html").close();
        activity.getAssets().open("error.html").close();
    }

    @Test
    public void chattogramRequestsImageThroughGlide() {
        Glide.with(activity).pauseRequests(); // keeps the request pending: no network in tests
        ChattogramFragment chattogram = host(new ChattogramFragment());
        // Glide keeps the request on the target view under this tag, and the request's text names
        // its model, which is the image address.
        Object request = chattogram.imageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(request),
                String.valueOf(request).contains("[model=https://wx.baf.mil.bd/METBSR/images/omar/RadarSingle/mtr.jpg"));
        assertBanners(chattogram.getView());
        // This screen's top banner has the fixed standard banner size rather than a width-based
        // one.
        assertEquals(AdSize.BANNER, chattogram.topAdView.adSize);
    }

    @Test
    public void bannersFollowFrameWidthOrWindowWidth() {
        RadarFragment radar = new RadarFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, radar).commitNow();
        // No banners exist straight after the commit: the loads are posted, not run while the view
        // is created.
        assertEquals(0, find(radar.getView(), AdView.class, new ArrayList<>()).size());
        idle(); // the posted loads run once the frames are attached and laid out
        assertBanners(radar.getView());
        float density = activity.getResources().getDisplayMetrics().density;
        assertTrue(radar.topAdContainer.getWidth() > 0);
        // The banner width in dp is the container's pixel width over density, truncated.
        assertEquals((int) (radar.topAdContainer.getWidth() / density), radar.topAdView.adSize.width);

        // Forces a 150-pixel-wide frame; at xhdpi density 2 the reload must give 150 / 2 = 75 dp.
        radar.topAdContainer.layout(0, 0, 150, 40);
        RadarFragment.loadTopAd(radar);
        assertEquals(75, radar.topAdView.adSize.width);
        // Reloading replaced the earlier banner, so the frame still holds exactly one child.
        assertEquals(1, radar.topAdContainer.getChildCount());

        // A zero-width frame has no width to use, so the banner must take the window's width
        // instead.
        radar.bottomAdContainer.layout(0, 0, 0, 0);
        RadarFragment.loadBottomAd(radar);
        Rect window = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
        assertEquals((int) (window.width() / density), radar.bottomAdView.adSize.width);
    }
}
