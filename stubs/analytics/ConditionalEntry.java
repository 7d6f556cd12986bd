// Stand-in for the analytics SDK's conditional entry: an app id and a named value.
package analytics;

import java.util.Map;

public class ConditionalEntry {
    public Map.Entry<String, Object> payload;
    public String appId;
}
