// Stand-in for the SDK's config value (opaque here).
package config;

public class ConfigValue {
}
