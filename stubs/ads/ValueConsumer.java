// Stand-in for an ads SDK interface that adds a field to a trace.
package ads;

public interface ValueConsumer {
    void addNoopField(TraceWriter writer);
}
