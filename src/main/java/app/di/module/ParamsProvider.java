package app.di.module;

import check.Checks;

import display.LayoutConfig;
import inject.InstanceProvider;

public final class ParamsProvider implements InstanceProvider {
    public final ProviderArgs args;

    @Override
    public final Object get() {
        LayoutConfig params = this.args.params;
        // Null is handed to Checks.checkNotNull with this message instead of being injected.
        Checks.checkNotNull(params, "Cannot return null from a non-@Nullable @Provides method");
        return params;
    }

    public ParamsProvider(ProviderArgs providerArgs) {
        this.args = providerArgs;
    }
}
