/*
 * Creates a Glide RequestManager bound to the Application context and registers the injected
 * LoadListener as its default request listener. Requests started through that manager then report
 * to the listener.
 */
package app.di.module;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import display.LoadListener;
import imaging.ImageLoaderModule;
import inject.InstanceProvider;

public final class GlideManagerFactory implements InstanceProvider {
    public final ImageLoaderModule module;
    public final InstanceProvider<Application> applicationProvider;
    public final InstanceProvider<LoadListener> listenerProvider;

    @Override
    public final Object get() {
        ImageLoaderModule module = this.module;
        Application application = this.applicationProvider.get();
        LoadListener listener = this.listenerProvider.get();
        // A null module throws NullPointerException here.
        module.getClass();
        // Binding to the Application ties the manager to the application lifecycle rather than to
        // any single activity.
        RequestManager requestManager = Glide.with(application);
        requestManager.addDefaultRequestListener(listener);
        return requestManager;
    }

    public GlideManagerFactory(ImageLoaderModule module, InstanceProvider<Application> applicationProvider, InstanceProvider<LoadListener> listenerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.listenerProvider = listenerProvider;
    }
}
