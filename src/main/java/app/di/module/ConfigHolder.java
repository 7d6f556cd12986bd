/*
 * Holds one AppConfig, fixed at construction, which ConfigFactory hands out.
 */
package app.di.module;

import config.AppConfig;

public final class ConfigHolder {
    public final AppConfig config;

    public ConfigHolder(AppConfig config) {
        this.config = config;
    }
}
