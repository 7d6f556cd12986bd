// Stand-in for the ads SDK's signal source: INSTANCE holds the payload set last.
package signals;

public class SignalSource {
    public static final SignalSource INSTANCE = new SignalSource();
    public volatile Object payload;

    public SignalSource current() {
        return this;
    }

    public Object getPayload() {
        return payload;
    }
}
