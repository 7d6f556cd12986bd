// Stand-in for the analytics SDK's "went to the background" event.
package analytics;

import authapi.CallbackHolder;

public class BackgroundEvent {
    public CallbackHolder tracker;
    public long timestamp;
    public long elapsed;
}
