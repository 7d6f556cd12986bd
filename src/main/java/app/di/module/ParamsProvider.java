package app.di.module;

import dagger.internal.Preconditions;

import display.LayoutConfig;
import inject.InstanceProvider;

public final class ParamsProvider implements InstanceProvider {
    public final ProviderArgs args;

    @Override
    public final Object get() {
        LayoutConfig params = this.args.params;
        // Null is handed to Preconditions.checkNotNull with this message instead of being injected.
        Preconditions.checkNotNull(params, "Cannot return null from a non-@Nullable @Provides method");
        return params;
    }

    public ParamsProvider(ProviderArgs providerArgs) {
        this.args = providerArgs;
    }
}
