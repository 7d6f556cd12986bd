/*
 * Robolectric tests for DispatchRunnable, whose first constructor argument picks one of seven
 * behaviours, 0 to 6: gated ad requests, ad loads, binder connection, JavaScript evaluation, event
 * sending, conditional analytics entries and app-launch sending. Each test builds the real
 * collaborator objects, calls run() on the test thread and checks the state those collaborators
 * record. Some state is global, such as AdServices.instance and JsSupport.evaluateSupported, so
 * tests reset or reuse it explicitly.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;
import android.webkit.ValueCallback;

import adclient.AdRequestData;
import adclient.RequestConverter;
import adcore.AdServices;
import adcore.RequestManager;
import admodel.AdLoadTarget;
import ads.ListeningExecutor;
import analytics.AnalyticsManager;
import analytics.AnalyticsRuntime;
import analytics.AppInfo;
import analytics.ConditionalEntry;
import analytics.ServiceConnector;
import analytics.ServiceHost;
import connection.ServiceConnectionState;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import reporting.Event;
import reportimpl.EventSinkImpl;
import web.AuthWebView;
import web.EventFactory;
import web.JsSupport;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void requestIsScheduledWhileGatedAndRunWhenAllowed() {
        RequestManager manager = AdServices.instance.requestManager;
        PendingRequest request = new PendingRequest();
        request.context = app;
        request.key = "banner";
        request.payload = "slot";
        // A direct executor runs submitted work immediately, so results are visible right after
        // run().
        ListeningExecutor direct = Runnable::run;
        // While the manager is not ready, kind 0 parks the payload under the context and key
        // instead of processing it.
        manager.ready = false;
        new DispatchRunnable(0, request, direct).run();
        assertEquals("slot", manager.scheduled.get(app).get("banner"));
        assertFalse(manager.processed.containsKey("banner"));
        // Once ready, the same request is processed and recorded by key.
        manager.ready = true;
        new DispatchRunnable(0, request, direct).run();
        assertEquals("slot", manager.processed.get("banner"));
    }

    @Test
    public void adLoadSendsTheRequestAndLogsRemoteException() {
        AdLoadTarget target = new AdLoadTarget();
        target.context = app;
        target.converter = new RequestConverter();
        List<Object> loaded = new ArrayList<>();
        // The manager is a lambda that appends each loaded request, so the list shows exactly what
        // was sent.
        target.manager = loaded::add;
        AdRequestData data = new AdRequestData();
        new DispatchRunnable(1, target, data).run();
        assertEquals(List.of(data), loaded);

        RemoteException error = new RemoteException("gone");
        // A manager that throws RemoteException must not propagate it; the test expects it logged
        // under tag Ads with the same throwable.
        target.manager = request -> {
            throw error;
        };
        new DispatchRunnable(1, target, data).run();
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.throwable == error && l.msg.equals("Failed to load ad.")));
    }

    @Test
    public void binderConnectsOnlyWhenPresentAndWrapped() throws Exception {
        ServiceConnectionState state = new ServiceConnectionState();
        state.client = new ServiceConnectionState.Client();
        // A real single-thread executor is used because the successful connection finishes
        // asynchronously; shutdown plus awaitTermination waits for it.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        state.client.executor = executor;
        // Kind 2 with a null binder records a failure message and connects nothing.
        new DispatchRunnable(2, state, null).run();
        assertEquals("Null service connection", state.failure);
        // A binder whose ping fails is rejected: there is no messenger and the state stays 0.
        new DispatchRunnable(2, state, new Binder() {
            @Override
            public boolean pingBinder() {
                return false;
            }
        }).run();
        assertEquals("Binder does not answer", state.failure);
        assertNull(state.messenger);
        assertEquals(0, state.state);

        // A live binder yields a messenger, state 2 and a notification, all checked only after the
        // executor drains.
        new DispatchRunnable(2, state, new Binder()).run();
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertNotNull(state.messenger);
        assertEquals(2, state.state);
        assertTrue(state.notified);
    }

    @Test
    public void javascriptRunsThroughEvaluateOrFallsBackToUrl() {
        // Clears the cached support flag so the first run probes evaluateJavascript.
        JsSupport.evaluateSupported = null;
        AuthWebView view = new AuthWebView(app);
        new DispatchRunnable(3, view, "go()").run();
        assertEquals("go()", shadowOf(view).getLastEvaluatedJavascript());
        assertEquals(Boolean.TRUE, JsSupport.evaluateSupported);

        JsSupport.evaluateSupported = null;
        // evaluateJavascript throwing makes kind 3 fall back to loading the script as a
        // javascript: URL and cache FALSE.
        AuthWebView noEvaluate = new AuthWebView(app) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                throw new IllegalStateException();
            }
        };
        new DispatchRunnable(3, noEvaluate, "go()").run();
        assertEquals("javascript:go()", shadowOf(noEvaluate).getLastLoadedUrl());
        assertEquals(Boolean.FALSE, JsSupport.evaluateSupported);
        // Resets the static flag so later tests start unprobed.
        JsSupport.evaluateSupported = null;
    }

    @Test
    public void eventIsCreatedAndSent() {
        EventSinkImpl sink = new EventSinkImpl();
        Event event = new Event();
        // Kind 4 calls the factory and passes the created event to the sink.
        new DispatchRunnable(4, sink, (EventFactory) () -> event).run();
        assertEquals(List.of(event), sink.sent);
    }

    @Test
    public void entryIsSetWithValueAndClearedWithout() {
        AnalyticsManager manager = new AnalyticsManager();
        AppInfo info = new AppInfo();
        // The entry's appId must match a registered app for the manager to map the entry to that
        // AppInfo.
        manager.apps.put("app-1", info);
        ServiceHost host = new ServiceHost();
        host.manager = manager;
        ConditionalEntry entry = new ConditionalEntry();
        entry.appId = "app-1";
        entry.payload = new AbstractMap.SimpleEntry<>("level", 3);
        new DispatchRunnable(5, entry, host).run();
        assertTrue(manager.ready);
        assertSame(info, manager.entries.get(entry));

        // Setting the payload value to null makes the same entry remove its mapping instead of
        // storing it.
        entry.payload.setValue(null);
        new DispatchRunnable(5, entry, host).run();
        assertFalse(manager.entries.containsKey(entry));
    }

    @Test
    public void launchIsSentInOrderOrDiscardedWithoutService() {
        ServiceConnector connector = new ServiceConnector();
        AnalyticsRuntime runtime = new AnalyticsRuntime();
        connector.runtime = runtime;
        AppInfo info = new AppInfo();
        // No service is set yet, so kind 6 logs the discard error and sends nothing.
        new DispatchRunnable(6, info, connector).run();
        assertEquals(List.of("Discarding data. Failed to send app launch"), runtime.logger().error.lines);

        List<AppInfo> launched = new ArrayList<>();
        connector.service = launched::add;
        new DispatchRunnable(6, info, connector).run();
        assertEquals(List.of(info), launched);
        // A successful send commits the local store once and records the info as sent.
        assertEquals(1, runtime.localStore().commits);
        assertEquals(List.of(info), connector.sent);

        connector.service = launch -> {
            throw new RemoteException("down");
        };
        // A RemoteException from the service leaves the commit count at 1 and adds a second error
        // line quoting the exception.
        new DispatchRunnable(6, info, connector).run();
        assertEquals(1, runtime.localStore().commits);
        assertEquals("Failed to send app launch to the service: android.os.RemoteException: down", runtime.logger().error.lines.get(1));
    }
}
