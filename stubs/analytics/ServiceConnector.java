// Stand-in for the analytics SDK's service connector: keeps what was sent and counts reconnects.
package analytics;

import java.util.ArrayList;
import java.util.List;

public class ServiceConnector {
    public AnalyticsService service;
    public Object runtime;
    public final List<AppInfo> sent = new ArrayList<>();
    public int reconnects;

    public void send(AnalyticsService service, Object data, AppInfo app) {
        sent.add(app);
    }

    public void onSent() {
    }

    public void reconnect() {
        reconnects++;
    }
}
