// Stand-in for the ads SDK's runner task: tells the sequential runner that its run is over.
package adclient;

import ads.SequentialRunner;

public class TaskRunnable implements Runnable {
    private final SequentialRunner runner;

    public TaskRunnable(SequentialRunner runner, int kind) {
        this.runner = runner;
    }

    @Override
    public void run() {
        runner.finish();
    }
}
