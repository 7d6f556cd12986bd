// Stand-in for the reporting SDK's event sink.
package reporting;

public interface EventSink {
}
