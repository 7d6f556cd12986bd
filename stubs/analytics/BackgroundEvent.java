// Stand-in for the analytics SDK's "went to the background" event.
package analytics;

import androidx.appcompat.widget.m_2;

public class BackgroundEvent {
    public m_2 tracker;
    public long timestamp;
    public long elapsed;
}
