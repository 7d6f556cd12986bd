// Stand-in for the ads SDK's context-bound service.
package ads;

import android.content.Context;

public class ContextService extends Service {
    public final Context context;

    public ContextService(Context context, Dependency dependency) {
        this.context = context;
    }
}
