package app.di.module;

import check.Checks;

import inject.InstanceProvider;
import service.DisplayService;

public final class ServiceProvider implements InstanceProvider {
    public final ProviderArgs args;

    @Override
    public final Object get() {
        DisplayService service = this.args.service;
        // A null DisplayService is handed to Checks.checkNotNull with this message instead of
        // being injected.
        Checks.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }

    public ServiceProvider(ProviderArgs providerArgs) {
        this.args = providerArgs;
    }
}
