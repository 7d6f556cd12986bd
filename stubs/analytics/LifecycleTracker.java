// Stand-in for the analytics SDK's lifecycle tracker: its runtime and session timer (any thread may
// use it here).
package analytics;

public class LifecycleTracker {
    public Object runtime;
    public final SessionTimer sessionTimer = new SessionTimer();

    public void checkThread() {
    }

    public static class SessionTimer {
        public Object pendingTask;
        public long elapsed;

        public void update(long elapsed, boolean flush, boolean force) {
            this.elapsed = elapsed;
        }
    }
}
