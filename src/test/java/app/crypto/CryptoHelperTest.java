/*
 * Robolectric tests for CryptoHelper: byte joining and XOR with bounds checks, buffer growth,
 * turning MFA enrollments into MultiFactorInfo values, building and parsing Tink-style key protos,
 * JSON signal logging and streaming, small callbacks, the coroutine helpers and the styleable
 * attribute arrays. Key protos are built by hand through keyValue and wrapped by xchacha, so each
 * parse failure comes from changing a single field. TestJob records joins in a shared list so that
 * call order can be asserted.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ads.AesGcmParameters;
import ads.AesGcmVariant;
import ads.KeyTemplate;
import ads.OutputPrefixType;
import android.content.res.Resources;
import context.EmptyExecutionContext;
import context.ExecutionContext;
import context.Interceptor;
import continuation.BaseContinuation;
import coroutines.CoroutineScopeHandle;
import coroutines.DeferredCoroutine;
import coroutines.Dispatchers;
import coroutines.Job;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import keys.ByteString;
import keys.MfaEnrollment;
import keys.ProtoKeySerialization;
import keys.XChaCha20Poly1305Key;
import keys.XChaCha20Poly1305Variant;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import multifactor.MultiFactorInfo;
import multifactor.PhoneMultiFactorInfo;
import multifactor.TotpMultiFactorInfo;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import signals.SignalSource;
import threading.ThreadContext;

@RunWith(RobolectricTestRunner.class)
public class CryptoHelperTest {
    /**
     * The type URL the XChaCha20-Poly1305 parser must accept; the wrong-URL case swaps in the
     * AES-GCM URL instead.
     */
    private static final String XCHACHA_URL = "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";

    @Test
    public void concatBytesJoinsInOrderAndRejectsOversizedTotal() throws Exception {
        // Empty chunks add nothing, so 2 + 0 + 3 bytes become one five-byte array in argument
        // order; with no arguments the result is an empty array, not null.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, CryptoHelper.concatBytes(new byte[] {1, 2}, new byte[0], new byte[] {3, 4, 5}));
        assertEquals(0, CryptoHelper.concatBytes().length);
        // Every slot holds the same 2 MiB array, so the total is oversized while little memory is
        // used; the helper has to reject the sum before allocating, or the test would try to
        // allocate 2 GiB.
        byte[][] chunks = new byte[1024][];
        Arrays.fill(chunks, new byte[1 << 21]); // 2^31 bytes in all, one past Int.MAX_VALUE
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> CryptoHelper.concatBytes(chunks));
        assertEquals("exceeded size limit", e.getMessage());
    }

    @Test
    public void xorHelpersXorAndCheckBounds() {
        byte[] x = {0x0f, 0x33, 0x55, 0x7f};
        byte[] y = {0x01, 0x03, 0x05, 0x7f};
        // Byte by byte: 0x0f^0x01=0x0e, 0x33^0x03=0x30, 0x55^0x05=0x50 and 0x7f^0x7f=0.
        assertArrayEquals(new byte[] {0x0e, 0x30, 0x50, 0}, CryptoHelper.xorBytes(x, y));
        // xorBytes returns a new array and leaves its first input unchanged; a length mismatch of
        // 4 against 3 is an IllegalArgumentException.
        assertArrayEquals(new byte[] {0x0f, 0x33, 0x55, 0x7f}, x);
        assertThrows(IllegalArgumentException.class, () -> CryptoHelper.xorBytes(x, new byte[3]));
        // x from offset 1 is paired with y from offset 0: 0x33^0x01=0x32 and 0x55^0x03=0x56; the
        // next line takes x[3]^y[2]=0x7f^0x05=0x7a.
        assertArrayEquals(new byte[] {0x32, 0x56}, CryptoHelper.xorBytesRange(x, 1, y, 0, 2));
        assertArrayEquals(new byte[] {0x7a}, CryptoHelper.xorBytesRange(x, 3, y, 2, 1));
        // Offset 3 plus length 2 runs past a four-byte array, whether the overrun is on the first
        // input or, in the next line, on the second.
        assertThrows(IllegalArgumentException.class, () -> CryptoHelper.xorBytesRange(x, 3, y, 0, 2));
        assertThrows(IllegalArgumentException.class, () -> CryptoHelper.xorBytesRange(x, 0, y, 3, 2));

        ByteBuffer out = ByteBuffer.allocate(3);
        ByteBuffer bx = ByteBuffer.wrap(x);
        // Starting bx at position 1 makes the buffer variant XOR the same three pairs as the range
        // calls above, giving 0x32, 0x56, 0x7a.
        bx.position(1);
        CryptoHelper.xorByteBuffers(out, bx, ByteBuffer.wrap(y), 3);
        assertArrayEquals(new byte[] {0x32, 0x56, 0x7a}, out.array());
        // Reading consumes the input buffer, so its position moves from 1 by the three bytes read
        // to 4.
        assertEquals(4, bx.position());
        // An output with room for 2 bytes cannot take 3 results, and the next line refuses a
        // negative length.
        assertThrows(IllegalArgumentException.class, () -> CryptoHelper.xorByteBuffers(ByteBuffer.allocate(2), ByteBuffer.wrap(x), ByteBuffer.wrap(y), 3));
        assertThrows(IllegalArgumentException.class, () -> CryptoHelper.xorByteBuffers(ByteBuffer.allocate(4), ByteBuffer.wrap(x), ByteBuffer.wrap(y), -1));
    }

    @Test
    public void newCapacityGrowsRoundsClampsAndRejectsNegative() {
        // The expected capacities are the smallest power of two not below the requested size: 11
        // gives 16, 40 gives 64, and 32 stays 32 even from an empty start.
        assertEquals(16, CryptoHelper.newCapacity(10, 11));
        assertEquals(64, CryptoHelper.newCapacity(10, 40));
        assertEquals(32, CryptoHelper.newCapacity(0, 32));
        // 2^30 + 1 would round up to 2^31, which overflows int, so the result is clamped to
        // Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, CryptoHelper.newCapacity(0, (1 << 30) + 1));
        // A negative requested size fails an assertion instead of throwing an exception.
        assertThrows(AssertionError.class, () -> CryptoHelper.newCapacity(10, -1));
    }

    @Test
    public void toSignalListPrefersPhoneAndDropsEmptyEntries() {
        Object totp = new Object();
        // The four inputs cover each branch: phone plus TOTP, a null entry, an empty phone with
        // TOTP, and neither phone nor TOTP.
        List<MfaEnrollment> in = Arrays.asList(
                new MfaEnrollment("+911234567890", totp, "id1", "Phone", 5L),
                null,
                new MfaEnrollment("", totp, "id2", "App", 6L),
                new MfaEnrollment(null, null, "id3", "None", 7L));
        ArrayList<MultiFactorInfo> out = CryptoHelper.toSignalList(in);
        // The null entry and the entry with neither factor are dropped, leaving two results in
        // input order.
        assertEquals(2, out.size());
        // A non-empty phone number wins over the TOTP object, so the first enrollment becomes a
        // phone factor that carries its uid and timestamp.
        PhoneMultiFactorInfo phone = (PhoneMultiFactorInfo) out.get(0);
        assertEquals("+911234567890", phone.phoneNumber);
        assertEquals("id1", phone.uid);
        assertEquals(5L, phone.enrollmentTimestamp);
        // An empty phone string counts as absent, so the second enrollment falls through to TOTP
        // and keeps the same TOTP object and display name.
        TotpMultiFactorInfo app = (TotpMultiFactorInfo) out.get(1);
        assertSame(totp, app.totpInfo);
        assertEquals("App", app.displayName);
        // A null list maps to an empty list rather than to null.
        assertTrue(CryptoHelper.toSignalList(null).isEmpty());
    }

    @Test
    public void createAesGcmKeyProtoMapsEachVariant() throws Exception {
        CryptoHelper helper = new CryptoHelper();
        AesGcmVariant[] variants = {AesGcmVariant.TINK, AesGcmVariant.CRUNCHY, AesGcmVariant.NO_PREFIX};
        OutputPrefixType[] prefixes = {OutputPrefixType.TINK, OutputPrefixType.CRUNCHY, OutputPrefixType.RAW};
        for (int i = 0; i < variants.length; i++) {
            // Each AES-GCM variant maps to one output prefix, TINK to TINK, CRUNCHY to CRUNCHY and
            // NO_PREFIX to RAW, while the type URL and parameter bytes stay the same.
            KeyTemplate t = helper.createAesGcmKeyProto(new AesGcmParameters(32, variants[i])).keyTemplate;
            assertEquals("type.googleapis.com/google.crypto.tink.AesGcmKey", t.typeUrl);
            // The parameters serialize as one protobuf varint field: tag 0x10 is field 2 with wire
            // type 0, followed by the key size 32; for size 16 only the second byte changes.
            assertArrayEquals(new byte[] {0x10, 32}, t.value.toByteArray());
            assertEquals(prefixes[i], t.outputPrefixType);
        }
        KeyTemplate small = helper.createAesGcmKeyProto(new AesGcmParameters(16, AesGcmVariant.TINK)).keyTemplate;
        assertArrayEquals(new byte[] {0x10, 0x10}, small.value.toByteArray());
        // A null variant cannot be mapped to a prefix and is reported as a
        // GeneralSecurityException that names the null variant.
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class,
                () -> helper.createAesGcmKeyProto(new AesGcmParameters(16, null)));
        assertEquals("Unable to serialize variant: null", e.getMessage());
    }

    /**
     * RAW keys carry no ID requirement and every other prefix carries 42, which the parse test
     * expects to be passed through unchanged.
     */
    private static ProtoKeySerialization xchacha(String url, ByteString value, OutputPrefixType prefix) {
        return new ProtoKeySerialization(url, value, prefix, prefix == OutputPrefixType.RAW ? null : 42);
    }

    @Test
    public void parseXChaCha20Poly1305ParametersChecksUrlVersionBytesAndPrefix() throws Exception {
        CryptoHelper helper = new CryptoHelper();
        byte[] key = new byte[32];
        Arrays.fill(key, (byte) 7);
        ByteString good = keyValue(0, key);

        // Parallel arrays: LEGACY and CRUNCHY both parse to the CRUNCHY variant, TINK to TINK and
        // RAW to NO_PREFIX.
        OutputPrefixType[] prefixes = {OutputPrefixType.TINK, OutputPrefixType.LEGACY, OutputPrefixType.RAW, OutputPrefixType.CRUNCHY};
        XChaCha20Poly1305Variant[] variants = {XChaCha20Poly1305Variant.TINK, XChaCha20Poly1305Variant.CRUNCHY,
                XChaCha20Poly1305Variant.NO_PREFIX, XChaCha20Poly1305Variant.CRUNCHY};
        for (int i = 0; i < prefixes.length; i++) {
            XChaCha20Poly1305Key k = (XChaCha20Poly1305Key) helper.parseXChaCha20Poly1305Parameters(xchacha(XCHACHA_URL, good, prefixes[i]));
            assertEquals(variants[i], k.variant);
            assertArrayEquals(key, k.keyBytes.toByteArray());
            // The ID requirement is copied from the serialization, so it is 42 except for RAW,
            // where it is null.
            assertEquals(prefixes[i] == OutputPrefixType.RAW ? null : Integer.valueOf(42), k.idRequirement);
        }
        // A prefix outside the four known ones is rejected rather than mapped to a default
        // variant.
        assertEquals("Unable to parse OutputPrefixType: 0", assertThrows(GeneralSecurityException.class,
                () -> helper.parseXChaCha20Poly1305Parameters(xchacha(XCHACHA_URL, good, OutputPrefixType.UNKNOWN_PREFIX))).getMessage());

        // A type URL for another key type is refused with IllegalArgumentException, unlike the
        // format errors below, which are GeneralSecurityException.
        assertThrows(IllegalArgumentException.class,
                () -> helper.parseXChaCha20Poly1305Parameters(xchacha("type.googleapis.com/google.crypto.tink.AesGcmKey", good, OutputPrefixType.TINK)));
        ByteString v1 = keyValue(1, key);
        assertEquals("Only version 0 keys are accepted", assertThrows(GeneralSecurityException.class,
                () -> helper.parseXChaCha20Poly1305Parameters(xchacha(XCHACHA_URL, v1, OutputPrefixType.TINK))).getMessage());
        // Ten bytes keep the four header bytes and six key bytes while the length byte still
        // claims 32, so the proto cannot be parsed.
        ByteString truncated = new ByteString(Arrays.copyOf(good.toByteArray(), 10));
        assertEquals("Parsing XChaCha20Poly1305Key failed", assertThrows(GeneralSecurityException.class,
                () -> helper.parseXChaCha20Poly1305Parameters(xchacha(XCHACHA_URL, truncated, OutputPrefixType.TINK))).getMessage());
        // A well-formed version 0 proto with a 16-byte key still fails, so the key length is
        // checked after parsing.
        assertThrows(GeneralSecurityException.class,
                () -> helper.parseXChaCha20Poly1305Parameters(xchacha(XCHACHA_URL, keyValue(0, new byte[16]), OutputPrefixType.TINK)));
    }

    // The key proto in its format's layout: version as field 1, the key as field 3.
    private static ByteString keyValue(int version, byte[] key) {
        // Four header bytes precede the key: a tag and a value for the version, then a tag and a
        // one-byte length, which works only for keys shorter than 128 bytes.
        byte[] out = new byte[4 + key.length];
        // Tags follow the protobuf rule field << 3 | wire type: 0x08 is field 1 as a varint and
        // 0x1a is field 3 as length-delimited.
        out[0] = 0x08;
        out[1] = (byte) version;
        out[2] = 0x1a;
        out[3] = (byte) key.length;
        System.arraycopy(key, 0, out, 4, key.length);
        return new ByteString(out);
    }

    @Test
    public void signalsJsonIsLoggedAndStreamed() throws Exception {
        CryptoHelper helper = new CryptoHelper();
        JSONObject json = new JSONObject().put("q", "ads").put("n", 2);
        // addSignalsToJson hands back the same object it was given.
        assertSame(json, helper.addSignalsToJson(json));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
        // Two log lines go out under the tag "Ads": a fixed heading, then the JSON pretty-printed
        // with an indent of 2.
        assertEquals("GMS AdRequest Signals: ", logs.get(0).msg);
        assertEquals(json.toString(2), logs.get(1).msg);

        // The stream carries the compact JSON text encoded as UTF-8, unlike the indented log
        // output.
        InputStream stream = (InputStream) helper.serializeToStream(json);
        assertEquals(json.toString(), new String(stream.readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void callbacksReachTheirTargets() {
        CryptoHelper helper = new CryptoHelper();
        int[] ready = {0};
        // onBindingReady casts its argument to overlay.ReadyListener and calls it once, so any
        // other object fails the cast.
        helper.onBindingReady((overlay.ReadyListener) () -> ready[0]++);
        assertEquals(1, ready[0]);
        assertThrows(ClassCastException.class, () -> helper.onBindingReady(new Object()));

        List<String> fields = new ArrayList<>();
        // addNoopField hands the single string "noop" to the given consumer.
        helper.addNoopField(fields::add);
        assertEquals(List.of("noop"), fields);

        // The payload is read from the shared SignalSource on every call, so changing it between
        // calls changes the result; this global value stays set after the test.
        SignalSource.INSTANCE.payload = "first";
        assertEquals("first", helper.getSignalsPayload());
        SignalSource.INSTANCE.payload = "second";
        assertEquals("second", helper.getSignalsPayload());
    }

    @Test
    public void asyncRunsBlockAndAddsDefaultDispatcherOnlyWithoutInterceptor() {
        List<Object> receivers = new ArrayList<>();
        Interceptor own = new Interceptor();
        ExecutionContext ownContext = new ExecutionContext(Interceptor.Key.INSTANCE, own);
        CoroutineScopeHandle bare = () -> EmptyExecutionContext.INSTANCE;
        CoroutineScopeHandle withOwn = () -> ownContext;

        // Both blocks record their receiver, which is the new coroutine itself, so the deferred
        // that async returns is the first receiver.
        DeferredCoroutine<?> deferred = CryptoHelper.async(bare, r -> receivers.add(r));
        CryptoHelper.launch(withOwn, r -> receivers.add(r));
        assertEquals(2, receivers.size());
        assertSame(deferred, receivers.get(0));
        // Without an interceptor async puts Dispatchers.DEFAULT in the context; with one, launch
        // keeps the scope's own interceptor.
        assertSame(Dispatchers.DEFAULT, ((CoroutineScopeHandle) receivers.get(0)).getCoroutineContext());
        assertSame(own, ((CoroutineScopeHandle) receivers.get(1)).getCoroutineContext().get(Interceptor.Key.INSTANCE));
    }

    /**
     * A Job stub whose isActive is fixed at construction and whose join appends the job to a
     * shared list, so the order of joins can be checked.
     */
    private static final class TestJob implements Job {
        final boolean active;
        final List<TestJob> joined;

        TestJob(boolean active, List<TestJob> joined) {
            this.active = active;
            this.joined = joined;
        }

        @Override public boolean isActive() { return active; }
        @Override public CancellationException getCancellationException() { return new CancellationException("job cancelled"); }
        @Override public void join() { joined.add(this); }
    }

    @Test
    public void withContextRunsBlockInEachBranch() {
        BaseContinuation caller = new BaseContinuation(Dispatchers.DEFAULT);
        // An empty context adds nothing to the caller's, so the block runs in the caller's context
        // and its result is returned directly.
        assertEquals("same", CryptoHelper.withContext(EmptyExecutionContext.INSTANCE, r -> "same", caller));

        ExecutionContext otherDispatcher = new ExecutionContext(Interceptor.Key.INSTANCE, new Interceptor());
        // A different interceptor takes the dispatched path; the block's result still comes back
        // as the return value, and a thrown exception propagates as the same instance.
        assertEquals("dispatched", CryptoHelper.withContext(otherDispatcher, r -> "dispatched", caller));
        IllegalStateException failure = new IllegalStateException("block failed");
        assertSame(failure, assertThrows(IllegalStateException.class,
                () -> CryptoHelper.withContext(otherDispatcher, r -> { throw failure; }, caller)));

        Job job = new TestJob(true, null);
        ExecutionContext[] seen = new ExecutionContext[1];
        // Adding only a Job keeps the caller's dispatcher, so the block runs undispatched with the
        // merged context set as the thread context.
        assertEquals("undispatched", CryptoHelper.withContext(new ExecutionContext(Job.Key.INSTANCE, job), r -> {
            seen[0] = ThreadContext.current();
            return "undispatched";
        }, caller));
        // Inside the block the thread context holds the given job, and after the return it is back
        // to null, so the setting does not outlive the call.
        assertSame(job, seen[0].get(Job.Key.INSTANCE));
        assertNull(ThreadContext.current());

        int[] runs = {0};
        // An inactive job cancels the call with CancellationException before the block runs, which
        // the zero run count confirms.
        assertThrows(CancellationException.class, () -> CryptoHelper.withContext(
                new ExecutionContext(Job.Key.INSTANCE, new TestJob(false, null)), r -> runs[0]++, caller));
        assertEquals(0, runs[0]);
    }

    @Test
    public void joinAllJoinsEveryJobInOrder() {
        List<TestJob> joined = new ArrayList<>();
        // The middle job is inactive and is still expected to be joined, so joinAll does not skip
        // finished jobs.
        List<TestJob> jobs = List.of(new TestJob(true, joined), new TestJob(false, joined), new TestJob(true, joined));
        // This continuation ignores resumes, so the Unit result has to come back as a direct
        // return from joinAll.
        Continuation<Unit> caller = new Continuation<Unit>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) {}
        };
        assertSame(Unit.INSTANCE, CryptoHelper.joinAll(jobs, caller));
        assertEquals(jobs, joined);
    }

    @Test
    public void attributeArraysHoldTheIdsOfTheirAttrs() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Each name matches the slot at the same index in ids, and each slot's id is resolved back
        // to its resource type and entry name.
        String[] names = {"background", "backgroundSplit", "closeItemLayout", "height", "subtitleTextStyle", "titleTextStyle",
                "maxHeightPct", "maxWidthPct", "animateMenuItems", "swipeRefreshLayoutProgressSpinnerBackgroundColor"};
        int[] ids = {CryptoHelper.ACTION_MODE_ATTRS[0], CryptoHelper.ACTION_MODE_ATTRS[1], CryptoHelper.ACTION_MODE_ATTRS[2],
                CryptoHelper.ACTION_MODE_ATTRS[3], CryptoHelper.ACTION_MODE_ATTRS[4], CryptoHelper.ACTION_MODE_ATTRS[5],
                CryptoHelper.MAX_PCT_ATTRS[0], CryptoHelper.MAX_PCT_ATTRS[1], CryptoHelper.SEARCH_VIEW_ATTRS[7],
                CryptoHelper.SWIPE_REFRESH_ATTRS[0]};
        for (int i = 0; i < names.length; i++) {
            assertEquals("attr/" + names[i], res.getResourceTypeName(ids[i]) + "/" + res.getResourceEntryName(ids[i]));
        }
        // layout_gravity is a framework attribute, so its id is compared with android.R directly
        // instead of by name.
        assertEquals(android.R.attr.layout_gravity, CryptoHelper.LAYOUT_GRAVITY_ATTRS[0]);
    }
}
