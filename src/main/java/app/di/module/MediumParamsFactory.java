/*
 * Produces a new LayoutConfig on every get() whose caps are 80 percent of the display height and
 * 70 percent of its width. Width weight is 0.6 and height weight is 0.9, and gravity, flags and
 * window sizes are fixed.
 */
package app.di.module;

import android.util.DisplayMetrics;

import display.LayoutConfig;
import inject.InstanceProvider;

public final class MediumParamsFactory implements InstanceProvider {
    public final LayoutModule module;
    public final InstanceProvider<DisplayMetrics> metricsProvider;

    @Override
    public final Object get() {
        LayoutModule layoutModule = this.module;
        DisplayMetrics displayMetrics = this.metricsProvider.get();
        // A null module throws NullPointerException here.
        layoutModule.getClass();
        LayoutConfig config = new LayoutConfig();
        // Height uses double math and width uses float math, and both are truncated: a 1000 by
        // 2000 display gives 1600 high and 700 wide.
        config.maxHeightPx = (int) (((double) displayMetrics.heightPixels) * 0.8d);
        config.maxWidthPx = (int) (((float) displayMetrics.widthPixels) * 0.7f);
        config.widthWeight = 0.6f;
        config.heightWeight = 0.9f;
        config.gravity = 17;
        config.windowFlags = 327938;
        config.windowWidth = -1;
        config.windowHeight = -2;
        Boolean bool = Boolean.FALSE;
        config.backgroundEnabled = bool;
        config.animate = bool;
        config.autoDismiss = bool;
        return config;
    }

    public MediumParamsFactory(LayoutModule layoutModule, DisplayMetricsFactory displayMetricsFactory) {
        this.module = layoutModule;
        this.metricsProvider = displayMetricsFactory;
    }
}
