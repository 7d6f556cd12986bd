// Stand-in for the coroutine library's empty context.
package context;

import java.util.Map;

public final class EmptyExecutionContext extends ExecutionContext {
    public static final EmptyExecutionContext INSTANCE = new EmptyExecutionContext();

    private EmptyExecutionContext() {
        super(Map.of());
    }
}
