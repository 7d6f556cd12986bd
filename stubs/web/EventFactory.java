// Stand-in for the web event factory.
package web;

import reporting.Event;

public interface EventFactory {
    Event create();
}
