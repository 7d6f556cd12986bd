// Stand-in for the coroutine library's suspend lambda: a block run with a receiver (its scope).
package functions;

public interface SuspendBlock {
    Object invoke(Object receiver);
}
