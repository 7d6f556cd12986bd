// Stand-in for the analytics SDK's flag names.
package analytics;

public class AnalyticsFlags {
    public static final String backgroundLogging = "background_logging";
}
