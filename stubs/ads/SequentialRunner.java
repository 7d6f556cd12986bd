// Stand-in for the ads SDK's sequential adapter runner: its executor, and whether its run is over.
package ads;

import java.util.concurrent.Executor;

public class SequentialRunner {
    public Executor executor;
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
