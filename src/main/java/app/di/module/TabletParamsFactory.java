/*
 * Produces a new LayoutConfig on every get() with the same caps as MediumParamsFactory, 80 percent
 * of height and 70 percent of width. It differs by using a height weight of 1.0, another window
 * flags value, and -2 for both window dimensions.
 */
package app.di.module;

import android.util.DisplayMetrics;

import display.LayoutConfig;
import inject.InstanceProvider;

public final class TabletParamsFactory implements InstanceProvider {
    public final LayoutModule module;
    public final InstanceProvider<DisplayMetrics> metricsProvider;

    @Override
    public final Object get() {
        LayoutModule layoutModule = this.module;
        DisplayMetrics displayMetrics = this.metricsProvider.get();
        layoutModule.getClass();
        LayoutConfig config = new LayoutConfig();
        // On a 1000 by 2000 display this gives 1600 high and 700 wide after truncation.
        config.maxHeightPx = (int) (((double) displayMetrics.heightPixels) * 0.8d);
        config.maxWidthPx = (int) (((float) displayMetrics.widthPixels) * 0.7f);
        config.widthWeight = 0.6f;
        config.heightWeight = 1.0f;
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

    public TabletParamsFactory(LayoutModule layoutModule, DisplayMetricsFactory displayMetricsFactory) {
        this.module = layoutModule;
        this.metricsProvider = displayMetricsFactory;
    }
}
