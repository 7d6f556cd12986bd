package app.di.module;

import dagger.internal.Preconditions;

import android.app.Application;

import inject.InstanceProvider;

/**
 * Provides the Application held by ApplicationModule.
 */
public final class ApplicationFactory implements InstanceProvider {
    public final ApplicationModule module;

    @Override
    public final Object get() {
        Application application = this.module.application;
        // Null is handed to Preconditions.checkNotNull with this message before it could be returned.
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

    public ApplicationFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }
}
