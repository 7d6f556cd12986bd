package app.di.module;

/**
 * The module the layout preset factories and DisplayMetricsFactory are built with.
 */
public final class LayoutModule {
}
