// Stand-in for the ads SDK's request manager: requests are taken while it is ready, otherwise held
// per context until that context's requests are cleared.
package adcore;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class RequestManager {
    public boolean ready;
    public final Map<Context, Map<String, Object>> scheduled = new HashMap<>();
    public final Map<String, Object> processed = new HashMap<>();

    public boolean shouldProcess(Context context, String key, Object payload) {
        return ready;
    }

    public void schedule(Context context, String key, Object payload) {
        scheduled.computeIfAbsent(context, c -> new HashMap<>()).put(key, payload);
    }

    public void process(Context context, String key, Object payload) {
        processed.put(key, payload);
    }

    public void clear(Context context) {
        scheduled.remove(context);
    }
}
