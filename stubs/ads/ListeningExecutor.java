// Stand-in for the ads SDK's listening executor.
package ads;

import java.util.concurrent.Executor;

public interface ListeningExecutor extends Executor {
}
