/*
 * Dependency-injection module wrapping one Application instance in a public final field for
 * factories to read.
 */
package app.di.module;

import android.app.Application;

/**
 * Holds the Application that ApplicationFactory hands out. It is set once, at construction.
 */
public final class ApplicationModule {
    public final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }
}
