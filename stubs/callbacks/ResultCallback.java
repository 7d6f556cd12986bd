// Stand-in for an SDK callback handed a view binding once it is ready.
package callbacks;

public interface ResultCallback {
    void onBindingReady(Object binding);
}
