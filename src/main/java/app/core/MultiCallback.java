/*
 * Merges many small callbacks into one class, where an integer kind and two untyped slots, first
 * and second, decide what each interface method does and how the slots are cast. Some instances
 * complete auth tasks, turning a status into a multi-factor, linking or generic exception. Others
 * chain adapter futures, start a signal fetch with a timeout, or deliver auth token responses. The
 * rest split text, create extensions, add config entries, or supply a cache directory or a context
 * service. Constructors fix kind and fill the slots, so each method is only valid on an instance
 * built for it; on another kind it throws ClassCastException or acts on unrelated data.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import adclient.ClientRegistry;
import adclient.TaskRunnable;

import admodel.AdFailure;

import ads.Action;
import ads.AdExecutors;
import ads.AdListenerBinder;
import ads.AdLog;
import ads.AdapterResult;
import ads.AdapterWrapper;
import ads.ChainStep;
import ads.CharFilter;
import ads.ContextService;
import ads.Dependency;
import ads.DependencyFactory;
import ads.EventConsumer;
import ads.EventTracker;
import ads.Extension;
import ads.ExtensionLoader;
import ads.FailureReceiver;
import ads.Flag;
import ads.Flags;
import ads.FutureListener;
import ads.FutureProducer;
import ads.FutureUtil;
import ads.ListenerWrapper;
import ads.Payload;
import ads.Receiver;
import ads.RequestInfo;
import ads.ResponseInfo;
import ads.SequentialRunner;
import ads.Service;
import ads.SignalClient;
import ads.SignalFetcher;
import ads.SignalRequest;
import ads.SignalSource;
import ads.SplitStrategy;
import ads.TaggedValue;
import ads.Trimmer;
import ads.Update;
import ads.UpdateSource;
import ads.UpdateTarget;
import ads.ValueProvider;

import adtasks.MatcherStrategy;

import app.AppException;
import app.AppInstance;

import auth.CodedAuthException;
import auth.Credential;
import auth.FactorInfo;
import auth.FactorRequiredException;
import auth.PhoneCredential;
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

import authimpl.FactorResolver;
import authimpl.FactorSession;
import authimpl.InternalCredential;
import authimpl.StatusCodes;

import com.google.android.gms.common.internal.Preconditions;

import config.ConfigFunction;
import config.ConfigValue;

import functions.FallbackFunction;

import futures.ObservableFuture;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import listutil.ListUtil;

import logging.LogHelper;

import netcache.CacheDirProvider;

import web.ConfigBuilder;

public final class MultiCallback implements Receiver, EventConsumer, CacheDirProvider, FutureListener, FutureProducer, Action, ValueProvider, FailureReceiver, AuthResponseCallback, ConfigFunction {
    // Selects which of the merged behaviours this instance performs.
    public final int kind;
    /**
     * First slot, whose type depends on kind and method, for example the AuthOperation for
     * complete or the Context for getDirectory.
     */
    public Object first;
    /**
     * Second slot; complete needs it to hold the TaskCompletionSource, and getDirectory fills it
     * lazily with the cache directory.
     */
    public Object second;

    /**
     * The default instance has kind 15 and both slots null.
     */
    public MultiCallback() {
        kind = 15;
    }

    /**
     * Completes the task in second: a null status sets result as the task value, and otherwise the
     * task fails with an exception chosen by the pending state of the AuthOperation in first.
     */
    public final void complete(Object result, Status status) {
        Preconditions.checkNotNull((TaskCompletionSource) this.second, "completion source cannot be null");
        if (status != null) {
            AuthOperation operation = (AuthOperation) first;
            // A second factor is pending: fail with the multi-factor error.
            if (operation.pendingMfa != null) {
                TaskCompletionSource source = (TaskCompletionSource) this.second;
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(operation.app);
                AuthOperation current = (AuthOperation) first;
                TaggedValue pending = current.pendingMfa;
                // The original credential reaches the resolver only for the two reauthenticate API
                // names; for any other call it is null.
                Credential credential = !"reauthenticateWithCredential".equals(current.getApiName())
                        && !"reauthenticateWithCredentialWithData".equals(current.getApiName()) ? null : current.credential;
                Objects.requireNonNull(firebaseAuth);
                Objects.requireNonNull(pending);
                // The message table entry for 17078 supplies both the error code string and its
                // text.
                Pair pair = (Pair) AuthErrors.errorMessages.get(17078);
                String code = (String) pair.first;
                String message = (String) pair.second;
                // The pending factors are copied three times: once filtered to phone factors, once
                // to TOTP factors, and once whole to fill the session.
                ArrayList infos = ListUtil.copyOf((List) pending.items);
                ArrayList phoneInfos = new ArrayList<>();
                for (FactorInfo info : (ArrayList<FactorInfo>) infos) {
                    if (info instanceof PhoneFactorInfo) {
                        phoneInfos.add((PhoneFactorInfo) info);
                    }
                }
                ArrayList infoCopy = ListUtil.copyOf((List) pending.items);
                ArrayList totpInfos = new ArrayList<>();
                for (FactorInfo info : (ArrayList<FactorInfo>) infoCopy) {
                    if (info instanceof TotpFactorInfo) {
                        totpInfos.add((TotpFactorInfo) info);
                    }
                }
                ArrayList allInfos = ListUtil.copyOf((List) pending.items);
                String sessionId;
                // Both branches read value as the session id, so the tagged kind does not change
                // the result.
                switch (pending.kind) {
                    case 1:
                        sessionId = (String) pending.value;
                        break;
                    default:
                        sessionId = (String) pending.value;
                        break;
                }
                // An empty or null session id fails here, before the session or resolver is built.
                Preconditions.checkNotEmpty(sessionId);
                FactorSession factorSession = new FactorSession();
                factorSession.phoneFactors = new ArrayList<>();
                factorSession.totpFactors = new ArrayList<>();
                for (FactorInfo info : (ArrayList<FactorInfo>) allInfos) {
                    List target;
                    FactorInfo typed;
                    if (info instanceof PhoneFactorInfo) {
                        target = factorSession.phoneFactors;
                        typed = (PhoneFactorInfo) info;
                    } else {
                        // A factor that is neither phone nor TOTP throws IllegalArgumentException,
                        // which propagates out of complete without completing the task.
                        if (!(info instanceof TotpFactorInfo)) {
                            String text = "MultiFactorInfo must be either PhoneMultiFactorInfo or TotpMultiFactorInfo. The factorId of this MultiFactorInfo: "
                                    .concat(String.valueOf(info.getFactorId()));
                            throw new IllegalArgumentException(text);
                        }
                        target = factorSession.totpFactors;
                        typed = (TotpFactorInfo) info;
                    }
                    target.add(typed);
                }
                factorSession.session = sessionId;
                AppInstance firebaseApp = firebaseAuth.getApp();
                firebaseApp.ensureValid();
                String appName = firebaseApp.name;
                UserRef user = (UserRef) pending.extra;
                InternalCredential internalCredential = (InternalCredential) credential;
                FactorResolver resolver = new FactorResolver(phoneInfos, factorSession, appName, user, internalCredential, totpInfos);
                // The task fails with the 17078 code and message and carries the resolver, so the
                // caller can finish signing in with the pending second factor.
                source.setException(new FactorRequiredException(code, message, resolver));
                return;
            }
            // For a pending link, codes 17012, 17007 and 17025 become a CodedAuthException built
            // from the message table, with a generic internal-error text when the code has no
            // entry; other codes use the generic conversion.
            if (operation.pendingLink != null) {
                TaskCompletionSource source = (TaskCompletionSource) this.second;
                int statusCode = status.getStatusCode();
                AppException exception;
                if (statusCode != 17012 && statusCode != 17007 && statusCode != 17025) {
                    exception = AuthErrors.toException(status);
                } else {
                    Pair pair = (Pair) AuthErrors.errorMessages.get(statusCode);
                    String message = AuthErrors.formatMessage(pair != null ? (String) pair.second : "An internal error has occurred.", status);
                    String code = AuthErrors.errorCode(statusCode);
                    exception = new CodedAuthException(code, message);
                }
                source.setException(exception);
                return;
            }
            ((TaskCompletionSource) this.second).setException(AuthErrors.toException(status));
            return;
        }
        ((TaskCompletionSource) this.second).setResult(result);
    }

    @Override
    public final void onFailure(Throwable error) {
        // Kind 8 forwards the failure to the listener in first and then queues TaskRunnable kind 9
        // for the runner on the background executor; every other kind ignores failures.
        switch (kind) {
            case 8:
                {
                    ((FutureListener) first).onFailure(error);
                    SequentialRunner runner = (SequentialRunner) this.second;
                    AdExecutors.background.execute(new TaskRunnable(runner, 9));
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final ObservableFuture produce() {
        SignalSource source = (SignalSource) first;
        SignalRequest request = (SignalRequest) this.second;
        Objects.requireNonNull(source);
        Flag flag = Flags.SIGNAL_TIMEOUT_MS;
        long timeoutMs = (Long) ClientRegistry.instance.flagStore.get(flag);
        SignalFetcher fetcher = source.fetcher;
        synchronized (fetcher) {
            ObservableFuture future;
            if (fetcher.started) {
                future = FutureUtil.withTimeout(fetcher.resultFuture, timeoutMs, TimeUnit.MILLISECONDS, fetcher.scheduler);
            } else {
                fetcher.started = true;
                fetcher.request = request;
                // Java monitors are re-entrant, so this nested lock on the same fetcher never
                // waits.
                synchronized (fetcher) {
                    if (fetcher.client == null) {
                        fetcher.client = new SignalClient(fetcher.context, fetcher.looper, fetcher, fetcher);
                    }
                    fetcher.client.connect();
                }
                future = FutureUtil.withTimeout(fetcher.resultFuture, timeoutMs, TimeUnit.MILLISECONDS, fetcher.scheduler);
                // Only the future returned by the first call gets the DeferredTask listener.
                future.addListener(new DeferredTask(fetcher, 8), AdExecutors.lightweight);
            }
            return future;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 8:
                {
                    List steps = ((AdapterResult) result).futures;
                    FutureListener listener = (FutureListener) first;
                    SequentialRunner runner = (SequentialRunner) this.second;
                    // For three futures, the chain starts from immediate(null) and adds three
                    // links. In each, catching sends a failure of the previous link to the
                    // fallback for the listener, then ChainStep moves on to the next future. The
                    // end result goes to CallbackHolder kind 6. A null or empty list notifies the
                    // listener at once instead.
                    if (steps != null && !steps.isEmpty()) {
                        // Runs the futures one after another, each after the previous one finished or failed.
                        ObservableFuture chain = FutureUtil.immediate(null);
                        for (ObservableFuture next : (List<ObservableFuture>) steps) {
                            chain = FutureUtil.transformAsync(FutureUtil.catching(chain, Throwable.class, new FallbackFunction(listener, 2), runner.executor), new ChainStep(runner, listener, next, 0), runner.executor);
                        }
                        FutureUtil.addCallback(chain, new CallbackHolder(runner, listener, 6), runner.executor);
                    } else {
                        runner.executor.execute(new NotifyTask(listener, 9));
                    }
                    return;
                }
            case 9:
                ((AdapterWrapper) result).bind((RequestInfo) first, (ResponseInfo) this.second);
                return;
            case 22:
                {
                    TokenResponse response = (TokenResponse) result;
                    // A non-empty pending token means sign-in is not finished, so the holder gets
                    // a TaggedValue of kind 10 instead of a token being processed.
                    if (!TextUtils.isEmpty(response.pendingToken)) {
                        ((CallbackHolder) first).setPending(new TaggedValue(response.pendingToken, response.pendingInfo, null, 10));
                    } else {
                        // The token type is always "Bearer", and expiresIn is boxed as a Long.
                        TokenInfo token = new TokenInfo(response.refreshToken, response.accessToken, Long.valueOf(response.expiresIn), "Bearer");
                        ((TokenProcessor) this.second).process(token, null, null, response.signInInfo, null, (CallbackHolder) first, this);
                    }
                    return;
                }
            default:
                {
                    PhoneTokenResponse response = (PhoneTokenResponse) result;
                    // A non-empty conflict token is reported as status 17025 with a phone
                    // credential carrying the conflict info and token, and no token is processed.
                    if (!TextUtils.isEmpty(response.conflictToken)) {
                        Status status = new Status(17025, null);
                        CallbackHolder callbacks = ((PhoneAuthHandler) this.second).callbacks;
                        String conflictInfo = response.conflictInfo;
                        String conflictToken = response.conflictToken;
                        PhoneCredential credential = new PhoneCredential(null, null, conflictInfo, conflictToken, true);
                        Objects.requireNonNull(callbacks);
                        try {
                            ((AuthCallbacks) callbacks.first).reportFailure(status, credential);
                        } catch (RemoteException e) {
                            ((LogHelper) callbacks.second).logError("RemoteException when sending failure result.", e);
                        }
                    } else {
                        TokenInfo token = new TokenInfo(response.refreshToken, response.accessToken, Long.valueOf(response.expiresIn), "Bearer");
                        ((PhoneAuthHandler) this.second).processor.process(token, null, "phone", response.signInInfo, null, ((PhoneAuthHandler) this.second).callbacks, (AuthResponseCallback) first);
                    }
                    return;
                }
        }
    }

    public MultiCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public MultiCallback(Context context, int kind) {
        this.kind = kind;
        // Only kind 14 stores the application context and a new DependencyFactory for get(). Every
        // other kind stores the context as given and nulls second, which getDirectory fills later.
        if (kind != 14) {
            first = context;
            second = null;
            return;
        }
        DependencyFactory factory = new DependencyFactory();
        first = context.getApplicationContext();
        second = factory;
    }

    public MultiCallback(Object second, int kind) {
        this.kind = kind;
        this.second = second;
    }

    public MultiCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The trailing int only sets this overload apart from the three-argument one and is ignored.
     */
    public MultiCallback(Object second, Object first, int kind, int unused) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Kind 21 fixes first to the "RECAPTCHA_ENTERPRISE" string and keeps the given string in
     * second.
     */
    public MultiCallback(String second) {
        kind = 21;
        this.second = second;
        first = "RECAPTCHA_ENTERPRISE";
    }

    public MultiCallback(String second, String[] values) {
        kind = 2;
        this.second = second;
        first = values;
    }

    /**
     * Kind 1 pairs the loader with a flag that createExtension sets once the class lookup fails.
     */
    public MultiCallback(ExtensionLoader loader) {
        kind = 1;
        first = loader;
        second = new AtomicBoolean(false);
    }

    @Override
    public final void perform() {
        // Delivers the payload held in second to the target of the wrapper held in first.
        ListenerWrapper wrapper = (ListenerWrapper) first;
        Payload payload = (Payload) this.second;
        wrapper.target.receive(payload);
    }

    public MultiCallback(EventTracker tracker) {
        kind = 5;
        first = tracker;
    }

    /**
     * Kind 13 puts the shared Trimmer in first and the strategy in second, which split passes this
     * instance to.
     */
    public MultiCallback(SplitStrategy strategy) {
        this.kind = 13;
        Trimmer trimmer = Trimmer.instance;
        this.second = strategy;
        first = trimmer;
    }

    @Override
    public final void handle(Object value) {
        // Each kind only casts the value to Update, so a non-Update value throws
        // ClassCastException and nothing else happens.
        switch (kind) {
            case 16:
                {
                    Update update = (Update) value;
                    return;
                }
            case 17:
                {
                    Update update = (Update) value;
                    return;
                }
            default:
                {
                    Update update = (Update) value;
                    return;
                }
        }
    }

    public MultiCallback(UpdateSource source, UpdateTarget target) {
        kind = 17;
        first = source;
        this.second = target;
    }

    @Override
    public final void onError(String message) {
        // Kind 22 turns the error string into a Status and reports it to the holder; other kinds
        // forward the message to the callback in first.
        switch (kind) {
            case 22:
                {
                    Status status = StatusCodes.fromErrorString(message);
                    ((CallbackHolder) first).reportFailure(status);
                    return;
                }
            default:
                ((AuthResponseCallback) first).onError(message);
                return;
        }
    }

    @Override
    public final boolean processUrl(String url) {
        AdUtil.openUrl((Context) first, (String) this.second, url);
        return true;
    }

    public static MultiCallback withMatcher(CharFilter filter) {
        // Wraps the filter in a MatcherStrategy of kind 25; the kind 13 constructor adds the
        // shared trimmer.
        return new MultiCallback(new MatcherStrategy(filter, 25));
    }

    @Override
    public final ConfigBuilder apply(ConfigValue value) {
        ((ConfigBuilder) first).put((String) second, value);
        return (ConfigBuilder) first;
    }

    /**
     * Looks up the constructor under the flag's lock but instantiates outside it, and returns null
     * when the class was missing on this or an earlier call.
     */
    public final Extension createExtension(Object... args) {
        AtomicBoolean loadFailed = (AtomicBoolean) this.second;
        Constructor constructor;
        synchronized (loadFailed) {
            // Once the extension class is known to be missing, it is not looked up again.
            if (loadFailed.get()) {
                constructor = null;
            } else {
                try {
                    constructor = ((ExtensionLoader) first).getConstructor();
                } catch (ClassNotFoundException e) {
                    loadFailed.set(true);
                    constructor = null;
                } catch (Exception e) {
                    // Any other lookup error is rethrown without setting the flag, so the next
                    // call tries the lookup again.
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (Extension) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    @Override
    public final void onAdError(AdFailure failure) {
        try {
            ((AdListenerBinder) first).onAdFailed(failure.toParcel());
            return;
        } catch (RemoteException e) {
            AdLog.error("", e);
            return;
        }
    }

    public final Map getMap() {
        return (Map) first;
    }

    /**
     * Gathers the split parts into an unmodifiable list, and a null text throws
     * NullPointerException.
     */
    public final List splitToList(String text) {
        Objects.requireNonNull(text);
        Iterator iterator = split(text);
        ArrayList parts = new ArrayList<>();
        while (iterator.hasNext()) {
            parts.add((String) iterator.next());
        }
        return Collections.unmodifiableList(parts);
    }

    public final Iterator split(CharSequence sequence) {
        // Delegates to the strategy in second, passing this instance along with the text.
        return ((SplitStrategy) second).split(this, sequence);
    }

    @Override
    public final File getDirectory() {
        // Built on the first call and cached in second as the "volley" folder inside the context's
        // cache directory.
        if (second == null) {
            Context context = (Context) first;
            second = new File(context.getCacheDir(), "volley");
        }
        return (File) second;
    }

    @Override
    public final Service get() {
        // Each call gets a fresh dependency from the factory and returns a new ContextService, so
        // it works only on kind 14 instances.
        Dependency dependency = ((DependencyFactory) second).get();
        Context context = (Context) first;
        return new ContextService(context, dependency);
    }
}
