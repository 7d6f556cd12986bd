/*
 * Serves two fixed LayoutConfig shapes from one class, chosen by the variant passed at
 * construction. Variant 0 gives a half-height, 90 percent wide layout with all flags TRUE. Any
 * other value gives a 90 by 90 percent layout with flags FALSE. get() passes every call to
 * createParams(), which does the branching and reads fresh display metrics each time.
 */
package app.di.module;

import android.util.DisplayMetrics;

import display.LayoutConfig;
import inject.InstanceProvider;

public final class LayoutParamsFactory implements InstanceProvider {
    /**
     * Only 0 is special; 1, -1 or any other int falls to the default branch.
     */
    public final int variant;
    public final LayoutModule module;
    /**
     * The provider type is raw, so each branch casts its result to DisplayMetrics.
     */
    public final InstanceProvider metricsProvider;

    // Variant 0 builds the top banner layout, any other value the centered dialog layout
    public final LayoutConfig createParams() {
        // This is the same -2 value that the other factories write directly.
        Integer wrapContent = -2;
        switch (variant) {
            case 0:
                {
                    LayoutModule layoutModule = this.module;
                    DisplayMetrics displayMetrics = (DisplayMetrics) this.metricsProvider.get();
                    layoutModule.getClass();
                    LayoutConfig config = new LayoutConfig();
                    config.widthWeight = 0.3f;
                    config.heightWeight = 0.3f;
                    // A 1000 by 2000 pixel display gives caps of 1000 high and 900 wide.
                    config.maxHeightPx = (int) (((float) displayMetrics.heightPixels) * 0.5f);
                    config.maxWidthPx = (int) (((float) displayMetrics.widthPixels) * 0.9f);
                    config.gravity = 48;
                    config.windowFlags = 65824;
                    config.windowWidth = -1;
                    config.windowHeight = wrapContent;
                    Boolean bool = Boolean.TRUE;
                    config.backgroundEnabled = bool;
                    config.animate = bool;
                    config.autoDismiss = bool;
                    return config;
                }
            default:
                {
                    LayoutModule layoutModule = this.module;
                    DisplayMetrics displayMetrics = (DisplayMetrics) this.metricsProvider.get();
                    layoutModule.getClass();
                    LayoutConfig config = new LayoutConfig();
                    // The same display gives 1800 high and 900 wide, truncated after the float
                    // multiplication.
                    config.maxHeightPx = (int) (((float) displayMetrics.heightPixels) * 0.9f);
                    config.maxWidthPx = (int) (((float) displayMetrics.widthPixels) * 0.9f);
                    config.heightWeight = 0.8f;
                    config.widthWeight = 0.8f;
                    config.gravity = 17;
                    config.windowFlags = 327938;
                    config.windowWidth = wrapContent;
                    config.windowHeight = wrapContent;
                    Boolean bool = Boolean.FALSE;
                    config.backgroundEnabled = bool;
                    config.animate = bool;
                    config.autoDismiss = bool;
                    return config;
                }
        }
    }

    @Override
    public final Object get() {
        // Both cases call createParams(), which checks the variant again itself.
        switch (variant) {
            case 0:
                return createParams();
            default:
                return createParams();
        }
    }

    /**
     * The variant is the last constructor argument, although it is the first field.
     */
    public LayoutParamsFactory(LayoutModule layoutModule, DisplayMetricsFactory displayMetricsFactory, int variant) {
        this.variant = variant;
        this.module = layoutModule;
        this.metricsProvider = displayMetricsFactory;
    }
}
