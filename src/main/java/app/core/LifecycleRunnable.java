/*
 * Runs one of three lifecycle jobs, chosen by kind, on a single untyped operand. Kind 0 clears the
 * ad request manager's state for a request's context, and kind 2 drops a connector's service and
 * reconnects it. Every other kind records that the app moved to the background. That branch sets
 * the stored backgrounded flag and stops the session timer unless the runtime is in service mode.
 * A feature flag then decides whether an automatic event or only a debug line is logged.
 */
package app.core;

import android.os.Bundle;

import adcore.AdServices;

import analytics.AnalyticsFlags;
import analytics.AnalyticsRuntime;
import analytics.BackgroundEvent;
import analytics.ConnectionTask;
import analytics.DelayedTask;
import analytics.LifecycleTracker;
import analytics.ServiceConnector;

import authapi.CallbackHolder;

import config.FlagHolder;

import java.util.Objects;

public final class LifecycleRunnable implements Runnable {
    /**
     * Kinds 0 and 2 have their own case, and 1 and every other value take the background branch.
     */
    public final int kind;
    public final Object data;

    public LifecycleRunnable(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                PendingRequest request = (PendingRequest)this.data;
                Objects.requireNonNull(request);
                AdServices.instance.requestManager.clear(request.context);
                return;
            case 2:
                ServiceConnector connector = ((ConnectionTask)this.data).connector;
                // The stale service is cleared before reconnecting, so nothing uses it while the
                // new connection is made.
                connector.service = null;
                connector.reconnect();
                return;
            default:
                // Records that the app went to the background.
                BackgroundEvent event = (BackgroundEvent)this.data;
                CallbackHolder holder = event.tracker;
                long timestamp = event.timestamp;
                long elapsed = event.elapsed;
                ((LifecycleTracker)holder.second).checkThread();
                ((AnalyticsRuntime)((LifecycleTracker)holder.second).runtime).logger().verbose.log("Application going to the background");
                ((AnalyticsRuntime)((LifecycleTracker)holder.second).runtime).prefs().backgrounded.set(true);
                // In service mode the session timer is left untouched; otherwise its pending task
                // is cancelled and the timer is updated with the elapsed time.
                if (!((AnalyticsRuntime)((LifecycleTracker)holder.second).runtime).config.isServiceMode()) {
                    ((DelayedTask)((LifecycleTracker)holder.second).sessionTimer.pendingTask).cancel();
                    ((LifecycleTracker)holder.second).sessionTimer.update(elapsed, false, false);
                }
                // Reads from the flag supplier before the flag check below, and the returned value
                // is discarded.
                FlagHolder.instance.supplier.get().read();
                // With the flag off, the background is recorded as an "_ab" event from origin
                // "auto"; with it on, only a debug line with the timestamp is written.
                if (!((AnalyticsRuntime)((LifecycleTracker)holder.second).runtime).config.getFlag(null, AnalyticsFlags.backgroundLogging)) {
                    ((AnalyticsRuntime)((LifecycleTracker)holder.second).runtime).eventLogger().logEvent(timestamp, new Bundle(), "auto", "_ab");
                    return;
                }
                ((AnalyticsRuntime)((LifecycleTracker)holder.second).runtime).logger().debug.logValue(timestamp, "Application backgrounded at: timestamp_millis");
                return;
        }
    }
}
