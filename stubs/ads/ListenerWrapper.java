// Stand-in for the ads SDK's listener wrapper: holds the target that receives payloads.
package ads;

public class ListenerWrapper {
    public Target target;

    public interface Target {
        void receive(Payload payload);
    }
}
