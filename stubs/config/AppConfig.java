// Stand-in for the SDK's app configuration object that ConfigHolder holds and ConfigFactory hands out.
package config;

public class AppConfig {
}
