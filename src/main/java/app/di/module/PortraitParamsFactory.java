/*
 * Produces a new LayoutConfig on every get() with caps of half the display height and 90 percent
 * of its width. Its fixed values match variant 0 of LayoutParamsFactory field for field.
 */
package app.di.module;

import android.util.DisplayMetrics;

import display.LayoutConfig;
import inject.InstanceProvider;

public final class PortraitParamsFactory implements InstanceProvider {
    public final LayoutModule module;
    public final InstanceProvider<DisplayMetrics> metricsProvider;

    @Override
    public final Object get() {
        LayoutModule layoutModule = this.module;
        DisplayMetrics displayMetrics = this.metricsProvider.get();
        layoutModule.getClass();
        LayoutConfig config = new LayoutConfig();
        config.widthWeight = 0.3f;
        config.heightWeight = 0.3f;
        // Multiplying by 0.5f halves exactly: a display 2000 pixels tall and 1000 wide gives caps
        // of 1000 and 900.
        config.maxHeightPx = (int) (((float) displayMetrics.heightPixels) * 0.5f);
        config.maxWidthPx = (int) (((float) displayMetrics.widthPixels) * 0.9f);
        config.gravity = 48;
        config.windowFlags = 65824;
        config.windowWidth = -1;
        config.windowHeight = -2;
        // Among the single-layout factories here, only this one sets the three flags TRUE.
        Boolean bool = Boolean.TRUE;
        config.backgroundEnabled = bool;
        config.animate = bool;
        config.autoDismiss = bool;
        return config;
    }

    public PortraitParamsFactory(LayoutModule layoutModule, DisplayMetricsFactory displayMetricsFactory) {
        this.module = layoutModule;
        this.metricsProvider = displayMetricsFactory;
    }
}
