// Stand-in for the analytics SDK's connection task.
package analytics;

public class ConnectionTask {
    public ServiceConnector connector;
}
