// Stand-in for an SDK event listener interface that CryptoHelper implements.
package listeners;

import events.BodyEvent;

public interface EventListener {
    void onBodyReceived(BodyEvent body);
}
