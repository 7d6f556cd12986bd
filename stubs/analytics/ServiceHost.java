// Stand-in for the analytics SDK's service host.
package analytics;

public class ServiceHost {
    public AnalyticsManager manager;
}
