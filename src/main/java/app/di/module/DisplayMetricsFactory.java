/*
 * Measures the default display on every get() call by filling a new DisplayMetrics through the
 * window service of the Application its provider returns. The layout factories compute their pixel
 * caps from this result.
 */
package app.di.module;

import android.app.Application;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import inject.InstanceProvider;

public final class DisplayMetricsFactory implements InstanceProvider {
    public final LayoutModule module;
    public final InstanceProvider<Application> applicationProvider;

    @Override
    public final Object get() {
        LayoutModule layoutModule = this.module;
        Application application = this.applicationProvider.get();
        layoutModule.getClass();
        // Each call builds a new object, so every caller gets its own reading of the display size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) application.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public DisplayMetricsFactory(LayoutModule layoutModule, InstanceProvider<Application> applicationProvider) {
        this.module = layoutModule;
        this.applicationProvider = applicationProvider;
    }
}
