/*
 * Bundles the DisplayService, LayoutConfig and Application that ServiceProvider, ParamsProvider
 * and LayoutInflaterFactory each read one of. All three values are fixed at construction.
 */
package app.di.module;

import android.app.Application;

import display.LayoutConfig;
import service.DisplayService;

public final class ProviderArgs {
    public final DisplayService service;
    public final LayoutConfig params;
    public final Application application;

    public ProviderArgs(DisplayService service, LayoutConfig params, Application application) {
        this.service = service;
        this.params = params;
        this.application = application;
    }
}
