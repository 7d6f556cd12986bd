// Stand-in for the analytics SDK's manager: known apps by id, and the conditional entries set
// for them, in memory.
package analytics;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager {
    public final Map<String, AppInfo> apps = new HashMap<>();
    public final Map<ConditionalEntry, AppInfo> entries = new HashMap<>();
    public boolean ready;

    public void ensureReady() {
        ready = true;
    }

    public AppInfo findApp(String appId) {
        return apps.get(appId);
    }

    public void clearEntry(ConditionalEntry entry, AppInfo app) {
        entries.remove(entry);
    }

    public void setEntry(ConditionalEntry entry, AppInfo app) {
        entries.put(entry, app);
    }
}
