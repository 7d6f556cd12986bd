/*
 * Robolectric tests for LifecycleRunnable, whose second constructor argument picks the behaviour:
 * 0 clears a context's scheduled ad requests, 1 records the app going to the background, and 2
 * drops and reconnects an analytics service. Collaborators are real objects whose recorded state
 * the tests inspect after run() returns.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adcore.AdServices;
import adcore.RequestManager;
import analytics.AnalyticsFlags;
import analytics.AnalyticsRuntime;
import analytics.BackgroundEvent;
import analytics.ConnectionTask;
import analytics.DelayedTask;
import analytics.LifecycleTracker;
import analytics.ServiceConnector;
import android.content.Context;
import authapi.CallbackHolder;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LifecycleRunnableTest {
    @Test
    public void pendingRequestsOfTheContextAreCleared() {
        Context app = RuntimeEnvironment.getApplication();
        RequestManager manager = AdServices.instance.requestManager;
        manager.schedule(app, "banner", "slot");
        PendingRequest request = new PendingRequest();
        // Only the context is set, since kind 0 needs only that to clear the scheduled requests.
        request.context = app;
        new LifecycleRunnable(request, 0).run();
        assertFalse(manager.scheduled.containsKey(app));
    }

    @Test
    public void serviceIsDroppedAndReconnected() {
        ConnectionTask task = new ConnectionTask();
        task.connector = new ServiceConnector();
        task.connector.service = info -> { };
        // Kind 2 clears the connector's service and counts one reconnect.
        new LifecycleRunnable(task, 2).run();
        assertNull(task.connector.service);
        assertEquals(1, task.connector.reconnects);
    }

    @Test
    public void goingToTheBackgroundIsRecorded() {
        LifecycleTracker tracker = new LifecycleTracker();
        AnalyticsRuntime runtime = new AnalyticsRuntime();
        tracker.runtime = runtime;
        DelayedTask pending = new DelayedTask();
        // A pending session task is planted so the test can see it cancelled.
        tracker.sessionTimer.pendingTask = pending;
        BackgroundEvent event = new BackgroundEvent();
        // The tracker is reached through a CallbackHolder; timestamp 1000 ends up in the logged
        // event and elapsed 40 in the session timer.
        event.tracker = new CallbackHolder(null, tracker, 0);
        event.timestamp = 1000;
        event.elapsed = 40;
        new LifecycleRunnable(event, 1).run();
        assertEquals(List.of("Application going to the background"), runtime.logger().verbose.lines);
        assertTrue(runtime.prefs().backgrounded.get());
        assertTrue(pending.cancelled);
        assertEquals(40, tracker.sessionTimer.elapsed);
        assertEquals(List.of("auto _ab 1000"), runtime.eventLogger().events);

        // In service mode with background logging on: no session work, only a debug line.
        pending.cancelled = false;
        // Undoes the first run's effects so the second run's lack of session work can be seen.
        tracker.sessionTimer.elapsed = 0;
        runtime.config.serviceMode = true;
        runtime.config.enabledFlags.add(AnalyticsFlags.backgroundLogging);
        new LifecycleRunnable(event, 1).run();
        assertFalse(pending.cancelled);
        assertEquals(0, tracker.sessionTimer.elapsed);
        // Still one event, so this run logged none.
        assertEquals(1, runtime.eventLogger().events.size());
        assertEquals(List.of("Application backgrounded at: timestamp_millis: 1000"), runtime.logger().debug.lines);
    }
}
