/*
 * Produces a new LayoutConfig on every get() with an 80 percent height cap and a full-width cap
 * from the current display metrics. Width weight is 1.0, height weight is 0.5, window values are
 * fixed, and all three Boolean flags are FALSE.
 */
package app.di.module;

import android.util.DisplayMetrics;

import display.LayoutConfig;
import inject.InstanceProvider;

public final class LandscapeParamsFactory implements InstanceProvider {
    public final LayoutModule module;
    public final InstanceProvider<DisplayMetrics> metricsProvider;

    @Override
    public final Object get() {
        LayoutModule layoutModule = this.module;
        DisplayMetrics displayMetrics = this.metricsProvider.get();
        layoutModule.getClass();
        LayoutConfig config = new LayoutConfig();
        // Computed in double and truncated: a display 2000 pixels high gives 1600, and one 1000
        // pixels wide keeps 1000 on the next line.
        config.maxHeightPx = (int) (((double) displayMetrics.heightPixels) * 0.8d);
        config.maxWidthPx = (int) (((double) displayMetrics.widthPixels) * 1.0d);
        config.widthWeight = 1.0f;
        config.heightWeight = 0.5f;
        config.gravity = 17;
        config.windowFlags = 327970;
        config.windowWidth = -2;
        config.windowHeight = -2;
        Boolean bool = Boolean.FALSE;
        config.backgroundEnabled = bool;
        config.animate = bool;
        config.autoDismiss = bool;
        return config;
    }

    public LandscapeParamsFactory(LayoutModule layoutModule, DisplayMetricsFactory displayMetricsFactory) {
        this.module = layoutModule;
        this.metricsProvider = displayMetricsFactory;
    }
}
