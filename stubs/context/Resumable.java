// Stand-in for the coroutine library's continuation: something that can be resumed with a value.
package context;

public interface Resumable {
    void resume(Object value);
}
