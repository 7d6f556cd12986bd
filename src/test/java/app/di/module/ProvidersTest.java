/*
 * Checks that each dependency provider hands back exactly the instance it was built around, and
 * that a provider whose source holds null fails with the same NullPointerException message as a
 * generated @Provides factory. A second test builds the image request manager provider from the
 * application provider and a listener supplier. It then loads a file that does not exist and pumps
 * the main looper until the listener hears the failure. Glide's process-wide instance is torn down
 * at the end, so later tests get a fresh one.
 */
package app.di.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import config.AppConfig;
import display.LayoutConfig;
import display.LoadListener;
import imaging.ImageLoaderModule;
import inject.InstanceProvider;
import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import service.DisplayService;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void providersHandOutTheirValueAndRejectNull() {
        AppConfig config = new AppConfig();
        DisplayService service = new DisplayService();
        LayoutConfig params = new LayoutConfig();
        ProviderArgs args = new ProviderArgs(service, params, app);
        // The null-source arguments keep the application, so only the service and layout params
        // lookups come back null.
        ProviderArgs noArgs = new ProviderArgs(null, null, app);
        // Each row holds a provider, the instance it must return, and a twin provider whose source
        // is null and must throw.
        Object[][] table = {
            {new ApplicationFactory(new ApplicationModule(app)), app, new ApplicationFactory(new ApplicationModule(null))},
            {new ConfigFactory(new ConfigHolder(config)), config, new ConfigFactory(new ConfigHolder(null))},
            {new ParamsProvider(args), params, new ParamsProvider(noArgs)},
            {new ServiceProvider(args), service, new ServiceProvider(noArgs)},
        };
        for (Object[] row : table) {
            // assertSame needs the very same object, so a provider that rebuilt or wrapped the
            // value would fail here.
            assertSame(row[1], ((InstanceProvider<?>) row[0]).get());
            NullPointerException e = assertThrows(NullPointerException.class, ((InstanceProvider<?>) row[2])::get);
            assertEquals("Cannot return null from a non-@Nullable @Provides method", e.getMessage());
        }
        // The inflater has no null twin in the table; it must be the application's own layout
        // inflater service object.
        assertSame(app.getSystemService(Context.LAYOUT_INFLATER_SERVICE), new LayoutInflaterFactory(args).get());
    }

    @Test
    public void glideManagerIsTheApplicationsWithTheListenerAttached() throws Exception {
        CountDownLatch heard = new CountDownLatch(1);
        // A one-slot array, because the anonymous listener can only write through a final
        // reference.
        boolean[] failed = {false};
        LoadListener listener = new LoadListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirst) {
                failed[0] = true;
                heard.countDown();
                // Returning false leaves the failure to Glide's usual handling and the target; the
                // test only records that it happened.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource source, boolean isFirst) {
                heard.countDown();
                return false;
            }
        };
        try {
            RequestManager manager = (RequestManager) new GlideManagerFactory(new ImageLoaderModule(),
                    new ApplicationFactory(new ApplicationModule(app)), () -> listener).get();
            assertSame(Glide.with(app), manager);
            manager.load(new File(app.getCacheDir(), "missing.png")).submit();
            // Waits at most 100 rounds of 50 ms, about five seconds. Each round idles the main
            // looper, because Glide delivers listener callbacks through it.
            for (int i = 0; i < 100 && !heard.await(50, TimeUnit.MILLISECONDS); i++) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(failed[0]);
        } finally {
            // Done in finally so a failed assertion does not leave Glide's shared instance set up
            // for the next test.
            Glide.tearDown();
        }
    }
}
