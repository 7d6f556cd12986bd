// Stand-in for the analytics SDK's delayed task.
package analytics;

public class DelayedTask {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
