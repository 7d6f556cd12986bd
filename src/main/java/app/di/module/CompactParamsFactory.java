/*
 * Produces a new LayoutConfig on every get(). The pixel caps are 90 percent of the display height
 * and width from DisplayMetricsFactory, and every other field is a fixed value, the same as the
 * non-zero variant of LayoutParamsFactory.
 */
package app.di.module;

import android.util.DisplayMetrics;

import display.LayoutConfig;
import inject.InstanceProvider;

public final class CompactParamsFactory implements InstanceProvider {
    public final LayoutModule module;
    public final InstanceProvider<DisplayMetrics> metricsProvider;

    @Override
    public final Object get() {
        LayoutModule layoutModule = this.module;
        DisplayMetrics displayMetrics = this.metricsProvider.get();
        // A null module throws NullPointerException here, before any config is built.
        layoutModule.getClass();
        LayoutConfig config = new LayoutConfig();
        // The float product is cast to int, which truncates: a 1000 by 2000 pixel display gives
        // caps of 1800 high and 900 wide.
        config.maxHeightPx = (int) (((float) displayMetrics.heightPixels) * 0.9f);
        config.maxWidthPx = (int) (((float) displayMetrics.widthPixels) * 0.9f);
        config.heightWeight = 0.8f;
        config.widthWeight = 0.8f;
        config.gravity = 17;
        config.windowFlags = 327938;
        config.windowWidth = -2;
        config.windowHeight = -2;
        Boolean bool = Boolean.FALSE;
        config.backgroundEnabled = bool;
        config.animate = bool;
        config.autoDismiss = bool;
        return config;
    }

    public CompactParamsFactory(LayoutModule layoutModule, DisplayMetricsFactory displayMetricsFactory) {
        this.module = layoutModule;
        this.metricsProvider = displayMetricsFactory;
    }
}
