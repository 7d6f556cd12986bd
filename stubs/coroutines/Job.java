// Stand-in for the coroutine library's job (context element under Job.Key).
package coroutines;

import context.ExecutionContext;
import java.util.concurrent.CancellationException;

public interface Job {
    boolean isActive();

    CancellationException getCancellationException();

    void join();

    final class Key extends ExecutionContext.Key<Job> {
        public static final Key INSTANCE = new Key();
    }
}
