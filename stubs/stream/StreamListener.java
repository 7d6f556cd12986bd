// Stand-in for an SDK stream callback interface that CryptoHelper implements (no-op there).
package stream;

import events.MessageEvent;
import events.RequestEvent;
import events.SessionEvent;
import java.io.InputStream;

public interface StreamListener {
    void onProgressChanged(int progress);
    void onCodeChanged(int code);
    void onFinished();
    void onStateChanged(int state);
    void onRequestReceived(RequestEvent request);
    void onCancelled();
    void onClosed();
    void onSessionEvent(SessionEvent event);
    void onFlagChanged(boolean flag);
    void onMessageReceived(MessageEvent message);
    void onTextReceived(String text);
    boolean isEnabled();
    void flush();
    void onHeaderReceived(HeaderEvent header);
    void onStreamReceived(InputStream stream);
}
