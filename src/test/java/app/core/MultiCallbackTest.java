/*
 * Robolectric tests for MultiCallback, one class whose constructor shape and trailing kind number
 * select unrelated behaviours: completing auth tasks with results or mapped errors, chaining
 * adapter futures, starting a signal fetch once, processing token responses, splitting strings,
 * loading an extension reflectively, providing a cache directory or a context service, building
 * config, opening URLs, and forwarding errors or payloads. Each test wires real collaborator
 * types, calls the one method under test and checks what they recorded.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adclient.ClientRegistry;
import admodel.AdFailure;
import ads.AdExecutors;
import ads.AdListenerBinder;
import ads.AdapterResult;
import ads.ContextService;
import ads.Extension;
import ads.ExtensionLoader;
import ads.Flags;
import ads.FutureListener;
import ads.ListenerWrapper;
import ads.Payload;
import ads.SequentialRunner;
import ads.SignalClient;
import ads.SignalFetcher;
import ads.SignalRequest;
import ads.SignalSource;
import ads.TaggedValue;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import app.AppInstance;
import auth.CodedAuthException;
import auth.FactorInfo;
import auth.FactorRequiredException;
import auth.PhoneFactorInfo;
import auth.TotpFactorInfo;
import auth.UserRef;
import authapi.AuthCallbacks;
import authapi.AuthErrors;
import authapi.AuthOperation;
import authapi.AuthResponseCallback;
import authapi.CallbackHolder;
import authapi.PhoneAuthHandler;
import authapi.PhoneTokenResponse;
import authapi.TokenInfo;
import authapi.TokenResponse;
import authflow.TokenProcessor;
import authimpl.FactorSession;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import config.ConfigValue;
import futures.ObservableFuture;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import logging.LogHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import web.ConfigBuilder;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Calls complete with no result and the given status, then returns the exception the task
     * failed with; kind 0 is the auth-completion behaviour.
     */
    private static Exception failure(AuthOperation operation, Status status) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        new MultiCallback(operation, source, 0).complete(null, status);
        return source.getTask().getException();
    }

    @Test
    public void completeGivesResultOrMultiFactorError() {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // A non-null result with a null status completes the task successfully with that result.
        new MultiCallback(new AuthOperation(), source, 0).complete("user", null);
        assertEquals("user", source.getTask().getResult());

        AuthOperation operation = new AuthOperation();
        operation.app = new AppInstance();
        operation.app.name = "main";
        // The pending value holds the session id, one phone factor, one TOTP factor and a user;
        // with it, status 17078 ends the task in FactorRequiredException, whose resolver splits
        // the factors by type.
        operation.pendingMfa = new TaggedValue("session-1", List.of(new PhoneFactorInfo(), new TotpFactorInfo()), new UserRef(), 1);
        Exception error = failure(operation, new Status(17078));
        assertTrue(error instanceof FactorRequiredException);
        assertEquals(AuthErrors.errorMessages.get(17078).second, error.getMessage());
        FactorSession session = ((FactorRequiredException) error).getResolver().session;
        assertEquals("session-1", session.session);
        assertEquals(1, session.phoneFactors.size());
        assertEquals(1, session.totpFactors.size());

        // A factor whose id is neither phone nor TOTP makes building the resolver throw
        // IllegalArgumentException out of complete itself rather than failing the task.
        FactorInfo other = new FactorInfo() {
            @Override
            public String getFactorId() {
                return "email";
            }
        };
        operation.pendingMfa = new TaggedValue("session-1", List.of(other), null, 1);
        Exception wrongType = assertThrows(IllegalArgumentException.class, () -> failure(operation, new Status(17078)));
        assertTrue(wrongType.getMessage().endsWith("The factorId of this MultiFactorInfo: email"));
    }

    @Test
    public void linkErrorsBecomeCodedExceptions() {
        AuthOperation link = new AuthOperation();
        // A pending link turns codes 17012, 17007 and 17025 into CodedAuthException, whose message
        // appends the status detail in brackets.
        link.pendingLink = "pending";
        for (int code : new int[] {17012, 17007, 17025}) {
            Exception error = failure(link, new Status(code, "detail"));
            assertTrue(error instanceof CodedAuthException);
            assertEquals("An internal error has occurred. [ detail ]", error.getMessage());
        }
        // Any other code, or the same codes without a pending link, falls back to the general
        // status mapping.
        Status other = new Status(17020);
        Exception general = failure(link, other);
        assertFalse(general instanceof CodedAuthException);
        assertEquals(AuthErrors.toException(other).getMessage(), general.getMessage());
        assertFalse(failure(new AuthOperation(), new Status(17012)) instanceof CodedAuthException);
    }

    @Test
    public void adapterFuturesRunInTurnAndTheListenerHearsOnce() {
        SequentialRunner runner = new SequentialRunner();
        // A direct executor makes each completion run its follow-up immediately on this thread.
        runner.executor = Runnable::run;
        List<Object> heard = new ArrayList<>();
        FutureListener listener = new FutureListener() {
            @Override
            public void onSuccess(Object result) {
                heard.add(result);
            }

            @Override
            public void onFailure(Throwable error) {
                heard.add(error);
            }
        };
        ObservableFuture first = new ObservableFuture();
        ObservableFuture last = new ObservableFuture();
        AdapterResult result = new AdapterResult();
        result.futures = List.of(first, last);
        // Kind 8 chains the result's futures in order, and only the last one's outcome reaches the
        // listener.
        new MultiCallback(listener, runner, 8).onSuccess(result);
        // The first future failing is not reported and does not finish the runner; the chain waits
        // for the last.
        first.completeExceptionally(new IllegalStateException("no fill"));
        assertTrue(heard.isEmpty());
        assertFalse(runner.finished);
        last.complete("ad");
        assertEquals(List.of("ad"), heard);
        assertTrue(runner.finished);

        // With no futures the listener hears a null result at once.
        result.futures = List.of();
        new MultiCallback(listener, runner, 8).onSuccess(result);
        assertEquals(Arrays.asList("ad", null), heard);

        // A failing last step still finishes the runner, and the listener hears the error.
        SequentialRunner failed = new SequentialRunner();
        failed.executor = Runnable::run;
        ObservableFuture broken = new ObservableFuture();
        result.futures = List.of(broken);
        new MultiCallback(listener, failed, 8).onSuccess(result);
        IllegalStateException noFill = new IllegalStateException("no fill");
        broken.completeExceptionally(noFill);
        assertTrue(failed.finished);
        // Index 2 because the two earlier runs added "ad" and null.
        assertSame(noFill, heard.get(2));
    }

    @Test
    public void produceStartsTheFetcherOnce() throws Exception {
        // A long signal timeout keeps the fetch from timing out while the test completes it by
        // hand.
        ClientRegistry.instance.flagStore.put(Flags.SIGNAL_TIMEOUT_MS, 60_000L);
        SignalFetcher fetcher = new SignalFetcher();
        fetcher.scheduler = Executors.newSingleThreadScheduledExecutor();
        fetcher.context = app;
        fetcher.looper = Looper.getMainLooper();
        SignalSource source = new SignalSource();
        source.fetcher = fetcher;
        SignalRequest request = new SignalRequest();
        // The first produce starts the fetcher and connects its client.
        ObservableFuture firstCall = new MultiCallback(source, request, 0).produce();
        SignalClient client = fetcher.client;
        assertTrue(fetcher.started && client.connected);
        // A second produce with another request reuses the running fetch, so the request and
        // client stay those of the first call.
        ObservableFuture secondCall = new MultiCallback(source, new SignalRequest(), 0).produce();
        assertSame(request, fetcher.request);
        assertSame(client, fetcher.client);

        // Completing the shared result future completes both callers and leaves the client
        // disconnected.
        fetcher.resultFuture.complete("signals");
        assertEquals("signals", firstCall.get());
        assertEquals("signals", secondCall.get());
        assertFalse(client.connected);
        // shutdownNow stops the scheduler's thread, which would otherwise outlive the test.
        fetcher.scheduler.shutdownNow();
    }

    @Test
    public void tokenResponseIsProcessedOrHeldForTheSecondFactor() {
        CallbackHolder callbacks = new CallbackHolder(null, null, 0);
        List<Object[]> calls = new ArrayList<>();
        // The processor lambda records the arguments of each call so they can be compared by
        // position.
        TokenProcessor processor = (token, user, provider, info, extra, holder, callback) -> calls.add(new Object[] {token, provider, info, holder, callback});
        TokenResponse response = new TokenResponse();
        response.refreshToken = "refresh";
        response.accessToken = "access";
        response.expiresIn = 3600;
        response.signInInfo = "info";
        // Kind 22 processes a token response: without a pending token it builds a Bearer TokenInfo
        // from the refresh token, access token and expiry, and passes it on with the sign-in info.
        MultiCallback callback = new MultiCallback(callbacks, processor, 22);
        callback.onSuccess(response);
        TokenInfo token = (TokenInfo) calls.get(0)[0];
        assertEquals("refresh access 3600 Bearer", token.refreshToken + " " + token.accessToken + " " + token.expiresIn + " " + token.type);
        assertArrayEquals(new Object[] {token, null, "info", callbacks, callback}, calls.get(0));

        // With a pending token the processor is not called; the token and its info are stored on
        // the callbacks as a tagged value of kind 10.
        response.pendingToken = "pending";
        response.pendingInfo = List.of();
        callback.onSuccess(response);
        assertEquals(1, calls.size());
        TaggedValue pending = (TaggedValue) callbacks.pending;
        assertEquals("pending", pending.value);
        assertSame(response.pendingInfo, pending.items);
        assertEquals(10, pending.kind);
    }

    @Test
    public void phoneTokenIsProcessedOrItsConflictReported() {
        List<Object> reported = new ArrayList<>();
        AuthCallbacks auth = (status, credential) -> reported.add(status.getStatusCode() + " " + credential.phoneNumber + " " + credential.temporaryProof);
        PhoneAuthHandler handler = new PhoneAuthHandler();
        handler.callbacks = new CallbackHolder(auth, new LogHelper(), 0);
        List<Object[]> calls = new ArrayList<>();
        handler.processor = (token, user, provider, info, extra, holder, callback) -> calls.add(new Object[] {token.type, provider, holder, callback});
        AuthResponseCallback answer = message -> { };
        MultiCallback callback = new MultiCallback(answer, handler, 0);
        PhoneTokenResponse response = new PhoneTokenResponse();
        // An empty phone response still yields a Bearer token, processed with provider "phone".
        callback.onSuccess(response);
        assertArrayEquals(new Object[] {"Bearer", "phone", handler.callbacks, answer}, calls.get(0));

        // A conflict token and info divert to the auth callbacks with status 17025 and a
        // credential built from the number and proof, with no processing.
        response.conflictToken = "proof";
        response.conflictInfo = "+91000";
        callback.onSuccess(response);
        assertEquals(List.of("17025 +91000 proof"), reported);
        assertEquals(1, calls.size());

        // A callback that throws RemoteException is caught and logged under tag Auth instead of
        // escaping.
        handler.callbacks = new CallbackHolder((AuthCallbacks) (status, credential) -> {
            throw new RemoteException("gone");
        }, new LogHelper(), 0);
        callback.onSuccess(response);
        assertTrue(ShadowLog.getLogsForTag("Auth").stream().anyMatch(l -> l.msg.equals("RemoteException when sending failure result.")));
    }

    @Test
    public void splitToListSplitsAtMatchesIntoAFixedList() {
        // Empty segments between adjacent separators are kept, and the result list is
        // unmodifiable.
        List parts = MultiCallback.withMatcher(c -> c == ',').splitToList("a,b,,c");
        assertEquals(List.of("a", "b", "", "c"), parts);
        assertThrows(UnsupportedOperationException.class, () -> parts.add("d"));
    }

    /**
     * Test extension whose only public constructor records its arguments so the test can check
     * they were passed through.
     */
    public static class Ext implements Extension {
        final Object[] args;

        public Ext(String name, Integer size) {
            args = new Object[] {name, size};
        }
    }

    @Test
    public void createExtensionBuildsOrRemembersItIsMissing() {
        // The loader hands back a constructor; createExtension passes its varargs to it, and a
        // wrong argument count surfaces as IllegalStateException.
        MultiCallback found = new MultiCallback((ExtensionLoader) () -> Ext.class.getConstructors()[0]);
        assertArrayEquals(new Object[] {"x", 1}, ((Ext) found.createExtension("x", 1)).args);
        assertThrows(IllegalStateException.class, () -> found.createExtension("x"));

        int[] lookups = {0};
        // A missing class yields null, and that outcome is remembered: two calls, one lookup.
        MultiCallback missing = new MultiCallback((ExtensionLoader) () -> {
            lookups[0]++;
            throw new ClassNotFoundException();
        });
        assertNull(missing.createExtension());
        assertNull(missing.createExtension());
        assertEquals(1, lookups[0]);

        // Other loader errors are wrapped in a RuntimeException with a fixed message.
        MultiCallback failing = new MultiCallback((ExtensionLoader) () -> {
            throw new SecurityException("denied");
        });
        RuntimeException error = assertThrows(RuntimeException.class, () -> failing.createExtension());
        assertEquals("Error instantiating extension", error.getMessage());
    }

    @Test
    public void directoryIsTheVolleyCacheDir() {
        // Kind 0 with a context provides a directory named volley under the cache dir, computed
        // once and returned as the same object afterwards.
        MultiCallback provider = new MultiCallback(app, 0);
        File directory = provider.getDirectory();
        assertEquals(new File(app.getCacheDir(), "volley"), directory);
        assertSame(directory, provider.getDirectory());
    }

    @Test
    public void getGivesANewServiceOnTheApplicationContext() {
        // Kind 14 unwraps the wrapper to the application context and builds a new service on every
        // get.
        MultiCallback provider = new MultiCallback(new ContextWrapper(app), 14);
        ContextService service = (ContextService) provider.get();
        assertSame(app, service.context);
        assertNotSame(service, provider.get());
    }

    @Test
    public void applyPutsTheValueUnderTheName() {
        ConfigBuilder builder = new ConfigBuilder();
        ConfigValue value = new ConfigValue();
        // apply stores the value in the builder under the constructor's name and returns the
        // builder for chaining.
        assertSame(builder, new MultiCallback(builder, "timeout", 0).apply(value));
        assertSame(value, builder.values.get("timeout"));
    }

    @Test
    public void processUrlOpensTheUrl() {
        // A context with a package name and kind 0 opens the URL restricted to that package and
        // reports true.
        assertTrue(new MultiCallback(app, "org.example.viewer", 0).processUrl("https://example.com/ad"));
        // Robolectric records started activities instead of launching them, so the intent can be
        // inspected.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/ad", opened.getDataString());
        assertEquals("org.example.viewer", opened.getPackage());
    }

    @Test
    public void adErrorIsSentAndRemoteExceptionLogged() {
        List<Object> parcels = new ArrayList<>();
        // The failure's code is put into a Bundle under key code and sent to the binder.
        new MultiCallback((AdListenerBinder) parcels::add, null, 0).onAdError(new AdFailure(3));
        assertEquals(3, ((Bundle) parcels.get(0)).getInt("code"));

        RemoteException error = new RemoteException("gone");
        // A RemoteException from the binder is logged under tag Ads, not thrown.
        new MultiCallback((AdListenerBinder) parcel -> {
            throw error;
        }, null, 0).onAdError(new AdFailure(3));
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.throwable == error));
    }

    @Test
    public void errorsFailuresAndPayloadsArePassedOn() throws Exception {
        List<Object> got = new ArrayList<>();
        AuthCallbacks auth = (status, credential) -> got.add(status.getStatusMessage());
        // Kind 22 reports an error string as the status message of the auth callbacks, while an
        // AuthResponseCallback gets the string itself.
        new MultiCallback(new CallbackHolder(auth, new LogHelper(), 0), null, 22).onError("TOO_MANY_ATTEMPTS");
        new MultiCallback((AuthResponseCallback) got::add, null, 0).onError("denied");
        ListenerWrapper wrapper = new ListenerWrapper();
        wrapper.target = got::add;
        Payload payload = new Payload();
        // perform hands the payload to the wrapper's target.
        new MultiCallback(wrapper, payload, 0).perform();
        assertEquals(List.of("TOO_MANY_ATTEMPTS", "denied", payload), got);

        SequentialRunner runner = new SequentialRunner();
        List<Throwable> failures = new ArrayList<>();
        FutureListener listener = new FutureListener() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(Throwable error) {
                failures.add(error);
            }
        };
        Exception error = new Exception("no fill");
        // The test then waits on an empty task on the background executor before asserting,
        // relying on the failure having been delivered there first.
        new MultiCallback(listener, runner, 8).onFailure(error);
        AdExecutors.background.submit(() -> { }).get();
        assertEquals(List.of(error), failures);
        assertTrue(runner.finished);
    }
}
