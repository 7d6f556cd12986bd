/*
 * Packs several unrelated background jobs into one Runnable, picked by an integer kind and fed two
 * untyped operands that each case casts to the types it needs. Kind 0 either runs a pending ad
 * request on an executor or hands it back to the request manager to schedule. Kind 1 loads an ad
 * through a binder, and kind 2 finishes a service connection. Kind 3 runs JavaScript in a web
 * view, kind 4 sends a freshly built event, and kind 5 sets or clears a conditional analytics
 * entry. Any other kind logs an app launch to an analytics service. Callers must pass operands
 * that match the kind, or the casts in run throw ClassCastException.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.webkit.WebView;

import adclient.AdManagerBinder;
import adclient.AdRequestData;
import adclient.RequestConverter;

import adcore.AdServices;

import admodel.AdLoadTarget;

import ads.AdLog;
import ads.ListeningExecutor;

import analytics.AnalyticsManager;
import analytics.AnalyticsRuntime;
import analytics.AnalyticsService;
import analytics.AppInfo;
import analytics.ConditionalEntry;
import analytics.ServiceConnector;
import analytics.ServiceHost;

import com.google.android.gms.common.internal.Preconditions;

import connection.ServiceConnectionState;

import java.util.Objects;
import java.util.concurrent.Executor;

import messaging.MessengerWrapper;

import parcels.ParcelData;

import reporting.Event;
import reporting.EventSink;

import reportimpl.EventSinkImpl;

import web.AuthWebView;
import web.EventFactory;
import web.JsSupport;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: values 0 to 5 have their own case, and every other value falls
     * through to the app-launch branch.
     */
    public final int kind;
    /**
     * Operand whose type and meaning depend on kind, for example a PendingRequest for kind 0 or an
     * AppInfo for the default branch.
     */
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                PendingRequest request = (PendingRequest)this.first;
                Executor executor = (ListeningExecutor)this.second;
                Objects.requireNonNull(request);
                AdServices services = AdServices.instance;
                // When the request manager declines to process the request now, it is handed back
                // to the manager for scheduling instead of being run here.
                if (!services.requestManager.shouldProcess(request.context, request.key, request.payload)) {
                    services.requestManager.schedule(request.context, request.key, request.payload);
                } else {
                    // RequestTask with kind 1 runs the request on the executor passed as the
                    // second operand.
                    executor.execute(new RequestTask(request, 1));
                }
                return;
            case 1:
                AdLoadTarget target = (AdLoadTarget)this.first;
                AdRequestData requestData = (AdRequestData)this.second;
                Objects.requireNonNull(target);
                try {
                    AdManagerBinder manager = target.manager;
                    RequestConverter converter = target.converter;
                    Context targetContext = target.context;
                    // The converter is only null-checked, because convert is static and turns the
                    // request data into the form the binder's loadAd takes.
                    Objects.requireNonNull(converter);
                    manager.loadAd(RequestConverter.convert(targetContext, requestData));
                    return;
                } catch (RemoteException loadError) {
                    AdLog.error("Failed to load ad.", loadError);
                    return;
                }
            case 2:
                ServiceConnectionState connectionState = (ServiceConnectionState)this.first;
                IBinder binder = (IBinder)this.second;
                // Locking the state object makes the failure or success, and the state change, one
                // step for other code synchronized on it.
                synchronized (connectionState) {
                    // A null binder fails the connection with code 0 before any messenger is
                    // built.
                    if (binder == null) {
                        connectionState.fail(0, "Null service connection");
                        return;
                    }
                    try {
                        connectionState.messenger = new MessengerWrapper(binder);
                    } catch (RemoteException remoteException) {
                        connectionState.fail(0, remoteException.getMessage());
                        return;
                    }
                    // State 2 is set only after the messenger exists, and the client is then
                    // notified on its own executor rather than on this thread.
                    connectionState.state = 2;
                    connectionState.client.executor.execute(new NotifyTask(connectionState, 2));
                    return;
                }
            case 3:
                boolean supported;
                WebView view = (AuthWebView)this.first;
                String script = (String)this.second;
                // Checks once whether evaluateJavascript works; otherwise falls back to a javascript: URL.
                synchronized (JsSupport.class) {
                    // The probe result is cached in a static Boolean, so the empty-function probe
                    // runs at most once per process, and locking JsSupport.class stops two threads
                    // from probing at once.
                    if (JsSupport.evaluateSupported == null) {
                        try {
                            view.evaluateJavascript("(function(){})()", null);
                            JsSupport.evaluateSupported = Boolean.TRUE;
                        }
                        catch (IllegalStateException unused) {
                            JsSupport.evaluateSupported = Boolean.FALSE;
                        }
                    }
                    supported = JsSupport.evaluateSupported;
                }
                if (supported) {
                    view.evaluateJavascript(script, null);
                    return;
                }
                // Fallback path: a script "f()" is loaded as the URL "javascript:f()".
                view.loadUrl("javascript:".concat(script));
                return;
            case 4:
                EventSink sink = (EventSink)this.first;
                // The event is built by the factory only when this task runs, and the sink is cast
                // to its implementation to send it.
                Event event = ((EventFactory)this.second).create();
                ((EventSinkImpl)sink).send(event);
                return;
            case 5:
                ((ServiceHost)this.second).manager.ensureReady();
                // A null payload value means the entry is cleared, and a non-null value means it
                // is stored; in both branches nothing happens when no app info is found for the
                // entry's app id.
                if (((ConditionalEntry)this.first).payload.getValue() == null) {
                    AnalyticsManager analyticsManager = ((ServiceHost)this.second).manager;
                    ConditionalEntry entry = (ConditionalEntry)this.first;
                    Objects.requireNonNull(analyticsManager);
                    String appId = entry.appId;
                    Preconditions.checkNotNull(appId);
                    AppInfo appInfo = analyticsManager.findApp(appId);
                    if (appInfo != null) {
                        analyticsManager.clearEntry(entry, appInfo);
                        return;
                    }
                }
                else {
                    AnalyticsManager analyticsManager = ((ServiceHost)this.second).manager;
                    ConditionalEntry entry = (ConditionalEntry)this.first;
                    Objects.requireNonNull(analyticsManager);
                    String appId = entry.appId;
                    Preconditions.checkNotNull(appId);
                    AppInfo appInfo = analyticsManager.findApp(appId);
                    if (appInfo != null) {
                        analyticsManager.setEntry(entry, appInfo);
                    }
                }
                return;
            default:
                // Reached for every kind other than 0 to 5; here the first operand is the AppInfo
                // and the second is the connector.
                ServiceConnector connector = (ServiceConnector)this.second;
                AnalyticsService service = connector.service;
                // Without a connected service the launch is dropped and only an error is logged.
                if (service == null) {
                    ((AnalyticsRuntime)connector.runtime).logger().error.log("Discarding data. Failed to send app launch");
                    return;
                }
                try {
                    Preconditions.checkNotNull((AppInfo)this.first);
                    service.logLaunch((AppInfo)this.first);
                    ((AnalyticsRuntime)connector.runtime).localStore().commit();
                    connector.send(service, null, (AppInfo)this.first);
                    connector.onSent();
                    return;
                }
                catch (RemoteException sendError) {
                    ((AnalyticsRuntime)connector.runtime).logger().error.logValue(sendError, "Failed to send app launch to the service");
                    return;
                }
        }
    }

    /**
     * Same as the first constructor with the parameters in a different order, and with first typed
     * as ParcelData.
     */
    public DispatchRunnable(Object second, ParcelData first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
