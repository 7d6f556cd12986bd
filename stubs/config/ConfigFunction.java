// Stand-in for the SDK's config function callback.
package config;

import web.ConfigBuilder;

public interface ConfigFunction {
    ConfigBuilder apply(ConfigValue value);
}
