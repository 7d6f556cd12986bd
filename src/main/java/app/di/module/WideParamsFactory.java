/*
 * Produces a new LayoutConfig on every get() with an 80 percent height cap, a full-width cap,
 * width weight 1.0 and height weight 0.4. It is the only layout factory here that sets both window
 * dimensions to -1.
 */
package app.di.module;

import android.util.DisplayMetrics;

import display.LayoutConfig;
import inject.InstanceProvider;

public final class WideParamsFactory implements InstanceProvider {
    public final LayoutModule module;
    public final InstanceProvider<DisplayMetrics> metricsProvider;

    @Override
    public final Object get() {
        LayoutModule layoutModule = this.module;
        DisplayMetrics displayMetrics = this.metricsProvider.get();
        layoutModule.getClass();
        LayoutConfig config = new LayoutConfig();
        // Double math then truncation: a 1000 by 2000 display gives a 1600 height cap and a 1000
        // width cap.
        config.maxHeightPx = (int) (((double) displayMetrics.heightPixels) * 0.8d);
        config.maxWidthPx = (int) (((double) displayMetrics.widthPixels) * 1.0d);
        config.widthWeight = 1.0f;
        config.heightWeight = 0.4f;
        config.gravity = 17;
        config.windowFlags = 327938;
        config.windowWidth = -1;
        config.windowHeight = -1;
        Boolean bool = Boolean.FALSE;
        config.backgroundEnabled = bool;
        config.animate = bool;
        config.autoDismiss = bool;
        return config;
    }

    public WideParamsFactory(LayoutModule layoutModule, DisplayMetricsFactory displayMetricsFactory) {
        this.module = layoutModule;
        this.metricsProvider = displayMetricsFactory;
    }
}
