/*
 * On every get() call, looks up the LayoutInflater system service from the Application held in
 * ProviderArgs and returns it.
 */
package app.di.module;

import dagger.internal.Preconditions;

import android.view.LayoutInflater;

import inject.InstanceProvider;

public final class LayoutInflaterFactory implements InstanceProvider {
    public final ProviderArgs args;

    @Override
    public final Object get() {
        LayoutInflater inflater = (LayoutInflater) this.args.application.getSystemService("layout_inflater");
        // A null service lookup fails here with the provider-contract message and is never
        // returned to callers.
        Preconditions.checkNotNull(inflater, "Cannot return null from a non-@Nullable @Provides method");
        return inflater;
    }

    public LayoutInflaterFactory(ProviderArgs providerArgs) {
        this.args = providerArgs;
    }
}
