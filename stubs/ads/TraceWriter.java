// Stand-in for the ads SDK's trace writer: receives each field name written.
package ads;

public interface TraceWriter {
    void write(String field);
}
