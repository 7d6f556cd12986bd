// Stand-in for the coroutine library's continuation interceptor (dispatcher) context element.
// Interceptors here run what they are given in place, on the calling thread.
package context;

public class Interceptor {
    public static final class Key extends ExecutionContext.Key<Interceptor> {
        public static final Key INSTANCE = new Key();
    }
}
