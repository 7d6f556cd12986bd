// Stand-in for the reporting SDK's event sink: keeps the events sent.
package reportimpl;

import java.util.ArrayList;
import java.util.List;
import reporting.Event;
import reporting.EventSink;

public class EventSinkImpl implements EventSink {
    public final List<Event> sent = new ArrayList<>();

    public void send(Event event) {
        sent.add(event);
    }
}
