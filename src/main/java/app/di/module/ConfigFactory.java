package app.di.module;

import dagger.internal.Preconditions;

import config.AppConfig;
import inject.InstanceProvider;

public final class ConfigFactory implements InstanceProvider {
    public final ConfigHolder holder;

    @Override
    public final Object get() {
        AppConfig config = this.holder.config;
        // Null is handed to Preconditions.checkNotNull with this message rather than being injected.
        Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }

    public ConfigFactory(ConfigHolder configHolder) {
        this.holder = configHolder;
    }
}
