// Stand-in for the ads SDK's event consumer callback.
package ads;

public interface EventConsumer {
    void handle(Object value);
}
