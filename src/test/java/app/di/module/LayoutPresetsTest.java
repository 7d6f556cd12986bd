/*
 * Builds every layout preset factory of LayoutModule on display metrics taken from the test
 * application, then compares each resulting LayoutConfig, with all its fields joined into one
 * string, against an expected row.
 */
package app.di.module;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import display.LayoutConfig;
import inject.InstanceProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi") // the default display is 1080 x 2400 px
public class LayoutPresetsTest {
    /**
     * Joins all eleven fields with spaces in a fixed order, so one string comparison covers a
     * whole config and a mismatch shows every value.
     */
    private static String describe(LayoutConfig c) {
        return c.maxHeightPx + " " + c.maxWidthPx + " " + c.heightWeight + " " + c.widthWeight + " " + c.gravity
                + " " + c.windowFlags + " " + c.windowWidth + " " + c.windowHeight + " " + c.backgroundEnabled
                + " " + c.animate + " " + c.autoDismiss;
    }

    @Test
    public void eachPresetIsBuiltFromTheDefaultDisplayMetrics() {
        Application app = RuntimeEnvironment.getApplication();
        LayoutModule m = new LayoutModule();
        DisplayMetricsFactory metrics = new DisplayMetricsFactory(m, new ApplicationFactory(new ApplicationModule(app)));
        // With the 1080 by 2400 display, heights are fractions of 2400 (1200 is 0.5, 2160 is 0.9,
        // 1920 is 0.8) and widths are fractions of 1080 (972 is 0.9, 756 is 0.7).
        Object[][] table = {
            {new LayoutParamsFactory(m, metrics, 0), "1200 972 0.3 0.3 48 65824 -1 -2 true true true"},
            {new LayoutParamsFactory(m, metrics, 1), "2160 972 0.8 0.8 17 327938 -2 -2 false false false"},
            {new PortraitParamsFactory(m, metrics), "1200 972 0.3 0.3 48 65824 -1 -2 true true true"},
            {new CompactParamsFactory(m, metrics), "2160 972 0.8 0.8 17 327938 -2 -2 false false false"},
            {new LandscapeParamsFactory(m, metrics), "1920 1080 0.5 1.0 17 327970 -2 -2 false false false"},
            {new TabletParamsFactory(m, metrics), "1920 756 1.0 0.6 17 327970 -2 -2 false false false"},
            {new MediumParamsFactory(m, metrics), "1920 756 0.9 0.6 17 327938 -1 -2 false false false"},
            {new WideParamsFactory(m, metrics), "1920 1080 0.4 1.0 17 327938 -1 -1 false false false"},
        };
        for (Object[] row : table) {
            LayoutConfig config = (LayoutConfig) ((InstanceProvider<?>) row[0]).get();
            // The factory's class name is the failure message, so a mismatch names its preset.
            assertEquals(row[0].getClass().getSimpleName(), row[1], describe(config));
        }
    }
}
