package app.di.module;

import dagger.internal.Preconditions;

import inject.InstanceProvider;
import service.DisplayService;

public final class ServiceProvider implements InstanceProvider {
    public final ProviderArgs args;

    @Override
    public final Object get() {
        DisplayService service = this.args.service;
        // A null DisplayService is handed to Preconditions.checkNotNull with this message instead of
        // being injected.
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }

    public ServiceProvider(ProviderArgs providerArgs) {
        this.args = providerArgs;
    }
}
