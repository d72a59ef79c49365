/*
 * Runs one of several unrelated bodies, chosen by caseId, as a two-argument suspend lambda. The
 * bodies include a store-state version test, removing or adding a keyed entry through an fu0
 * builder, a job-guarded blocking call and a preferences key test. Others write a file, hash a
 * source to hex, derive a P-256 private key from credentials, drive a suspend block to completion
 * from a blocking thread, and fetch through a client. invoke passes its arguments to create, which
 * builds a fresh instance with the same caseId and receiver, then calls invokeSuspend with Unit.
 * Checked exceptions leave through rethrow.
 */
package app.datastore;

import com.google.android.gms.internal.ads.cu0;
import com.google.android.gms.internal.ads.du0;
import com.google.android.gms.internal.ads.fu0;
import com.google.android.gms.internal.ads.zk1;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.w2_2;

import async.CourseInfo;

import base.Unit;
import app.coroutines.CoroutineSingletons;
import support.Exceptions;
import support.Hmac;
import app.decode.ResultUnwrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SuspendTask extends suspending.SuspendLambda implements functions.Function2 {
    /**
     * Chosen at construction and copied by create. 9 comes only from the Function2 constructor and
     * 10 from create's default branch, so any id outside 0–9 behaves as 10.
     */
    public final int caseId;
    /**
     * For most cases create fills this with the lambda argument. For cases 6, 7, 8 and 10 it is a
     * second captured object set by the constructor.
     */
    public Object value;
    public final Object receiver;

    public SuspendTask(Object receiver, coroutines.Continuation continuation, int id) {
        super(2, continuation);
        this.caseId = id;
        this.receiver = receiver;
    }

    public SuspendTask(Object value, Object receiver, coroutines.Continuation continuation, int id) {
        super(2, continuation);
        this.caseId = id;
        this.value = value;
        this.receiver = receiver;
    }

    /**
     * Fixes caseId at 9 and stores the block as receiver; a Function2 that is not a SuspendLambda
     * fails the cast here.
     */
    public SuspendTask(functions.Function2 block, coroutines.Continuation continuation) {
        super(2, continuation);
        this.caseId = 9;
        this.receiver = (suspending.SuspendLambda) block;
    }

    /**
     * Each call returns a new instance, so separate invocations never share value. The receiver
     * cast re-checks the type each case expects and throws ClassCastException on a mismatch.
     */
    @Override
    public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
        switch (caseId) {
            case 0: {
                SuspendTask task = new SuspendTask((StoreState) this.receiver, continuation, 0);
                task.value = value;
                return task;
            }
            case 1: {
                SuspendTask task = new SuspendTask((String) this.receiver, continuation, 1);
                task.value = value;
                return task;
            }
            case 2: {
                SuspendTask task = new SuspendTask((cu0) this.receiver, continuation, 2);
                task.value = value;
                return task;
            }
            case 3: {
                SuspendTask task = new SuspendTask((measurement.MeasurementTask) this.receiver, continuation, 3);
                task.value = value;
                return task;
            }
            case 4: {
                SuspendTask task = new SuspendTask((androidx.activity.e_2) this.receiver, continuation, 4);
                task.value = value;
                return task;
            }
            case 5: {
                SuspendTask task = new SuspendTask((Set) this.receiver, continuation, 5);
                task.value = value;
                return task;
            }
            case 6:
                // These cases copy this instance's value and receiver; the value passed to create
                // is ignored.
                return new SuspendTask((String) this.value, (byte[]) this.receiver, continuation, 6);
            case 7:
                return new SuspendTask((app.core.SignerAdapter) this.value, (buffers.Source) this.receiver, continuation, 7);
            case 8:
                return new SuspendTask((signing.SigningConfig) this.value, (signing.KeyDerivation) this.receiver, continuation, 8);
            case 9: {
                SuspendTask task = new SuspendTask((functions.Function2) (suspending.SuspendLambda) this.receiver, continuation);
                task.value = value;
                return task;
            }
            default:
                return new SuspendTask((profile.RequestSource) this.value, (connection.FetchRequest) this.receiver, continuation, 10);
        }
    }

    /**
     * Each branch casts its first argument to the type its case expects before create, so a wrong
     * argument throws ClassCastException before any body runs.
     */
    @Override
    public final Object invoke(Object a, Object b) {
        switch (caseId) {
            case 0: return ((SuspendTask) create((StoreState) a, (coroutines.Continuation) b)).invokeSuspend(Unit.INSTANCE);
            case 1: return ((SuspendTask) create((fu0) a, (coroutines.Continuation) b)).invokeSuspend(Unit.INSTANCE);
            case 2: return ((SuspendTask) create((fu0) a, (coroutines.Continuation) b)).invokeSuspend(Unit.INSTANCE);
            case 3: {
                ((SuspendTask) create((async.CoroutineScope) a, (coroutines.Continuation) b)).invokeSuspend(Unit.INSTANCE);
                throw null;
            }
            case 4: {
                SuspendTask task = (SuspendTask) create((async.CoroutineScope) a, (coroutines.Continuation) b);
                Unit unit = Unit.INSTANCE;
                // Cases 4 and 6 discard what invokeSuspend returns and report Unit.
                task.invokeSuspend(unit);
                return unit;
            }
            case 5: return ((SuspendTask) create((preferences.Preferences) a, (coroutines.Continuation) b)).invokeSuspend(Unit.INSTANCE);
            case 6: {
                SuspendTask task = (SuspendTask) create((async.CoroutineScope) a, (coroutines.Continuation) b);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 7: return ((SuspendTask) create((async.CoroutineScope) a, (coroutines.Continuation) b)).invokeSuspend(Unit.INSTANCE);
            case 8: return ((SuspendTask) create((credentials.Credentials) a, (coroutines.Continuation) b)).invokeSuspend(Unit.INSTANCE);
            case 9: return ((SuspendTask) create((async.CoroutineScope) a, (coroutines.Continuation) b)).invokeSuspend(Unit.INSTANCE);
            default: return ((SuspendTask) create((async.CoroutineScope) a, (coroutines.Continuation) b)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Unit unit = Unit.INSTANCE;
            // Starts true; the boolean cases clear it only when their test fails, and it is
            // returned boxed as a Boolean.
            boolean decision = true;
            Object context;
            switch (caseId) {
                case 0:
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // A failed resume result is thrown before the body starts; each branch repeats
                    // this check first.
                    ResultUnwrapper.throwOnFailure(result);
                    StoreState state = (StoreState) value;
                    // Only an EventType whose version does not exceed the receiver's passes. With
                    // receiver version 5, an EventType at 5 gives true, one at 6 gives false, and
                    // any non-EventType gives false.
                    if (!(state instanceof EventType) || state.version > ((StoreState) this.receiver).version) {
                        decision = false;
                    }
                    return decision;
                case 1:
                    CoroutineSingletons suspendedx = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultUnwrapper.throwOnFailure(result);
                    // The edit goes through the builder that r() returns, and the object built by
                    // d() is the result.
                    zk1 builder = (du0) ((fu0) value).r();
                    // Only the non-null check matters here; the wrapped map is discarded.
                    lang.Intrinsics.checkNotNullExpressionValue(Collections.unmodifiableMap(((fu0) builder.b).A()), "getQueryIdToAdQualityDataMapMap(...)");
                    String key = (String) this.receiver;
                    lang.Intrinsics.checkNotNullParameter(key, "key");
                    builder.b();
                    ((fu0) builder.b).D().remove(key);
                    return (fu0) builder.d();
                case 2:
                    CoroutineSingletons suspendedx2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultUnwrapper.throwOnFailure(result);
                    zk1 builder2 = (du0) ((fu0) value).r();
                    lang.Intrinsics.checkNotNullExpressionValue(Collections.unmodifiableMap(((fu0) builder2.b).A()), "getQueryIdToAdQualityDataMapMap(...)");
                    cu0 entry = (cu0) this.receiver;
                    // The entry is stored under its own C() id, which is null-checked before the
                    // builder is touched.
                    String qid = entry.C();
                    lang.Intrinsics.checkNotNullExpressionValue(qid, "getGwsQueryId(...)");
                    builder2.b();
                    ((fu0) builder2.b).D().put(qid, entry);
                    return (fu0) builder2.d();
                case 3:
                    CoroutineSingletons suspendedx3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultUnwrapper.throwOnFailure(result);
                    async.CoroutineScope scope = (async.CoroutineScope) value;
                    throw null;
                case 4:
                    async.CoroutineScope caller = (async.CoroutineScope) value;
                    CoroutineSingletons suspendedx4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultUnwrapper.throwOnFailure(result);
                    coroutines.CoroutineContext callerContext = caller.getCoroutineContext();
                    androidx.activity.e_2 invoker = (androidx.activity.e_2) this.receiver;
                    try {
                        // Lets the checked catch below compile; the interrupt comes from unchecked code.
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        CourseInfo blocking = new CourseInfo();
                        // blocking is handed to the caller's job through invokeOnCompletion and
                        // stores the returned handle before its state is examined.
                        blocking.handle = async.CoroutineScopeKt.invokeOnCompletion(async.CoroutineScopeKt.jobOf(callerContext), true, blocking);
                        AtomicIntegerFieldUpdater updater = CourseInfo.STATE_UPDATER;
                        int current;
                        // The loop accepts states 0, 2 and 3 and rejects anything else. State 0
                        // exits through a compareAndSet from 0 to 0, and the state is read again
                        // if another thread changed it meanwhile. States 2 and 3 break out at
                        // once, and any other value goes to invalidState.
                        do {
                            current = updater.get(blocking);
                            if (current != 0) {
                                if (current != 2 && current != 3) {
                                    CourseInfo.invalidState(current);
                                    throw null;
                                }
                                break;
                            }
                        } while (!updater.compareAndSet(blocking, current, 0));
                        // release runs whether invoker returns normally or throws.
                        try {
                            invoker.invoke();
                            return unit;
                        } finally {
                            blocking.release();
                        }
                    } catch (InterruptedException cause) {
                        // An interrupt is turned into a CancellationException that carries it as
                        // the cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(cause);
                    }
                case 5:
                    CoroutineSingletons suspendedx5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultUnwrapper.throwOnFailure(result);
                    Iterable iterable = ((preferences.Preferences) value).asMap().keySet();
                    // The list is presized to the key count when that is known, else to 10.
                    ArrayList keys = new ArrayList(collections.CollectionUtils.collectionSizeOrDefault(iterable, 10));
                    for (preferences.PreferencesKey k : (Iterable<preferences.PreferencesKey>) iterable) {
                        keys.add(k.name);
                    }
                    Set names = (Set) this.receiver;
                    // The ALL_KEYS sentinel skips the check and yields true. It is compared by
                    // identity, so an equal but distinct set is still checked name by name.
                    if (names != migration.MigrationKeys.ALL_KEYS) {
                        // True as soon as one requested name is not among the stored keys.
                        missing: {
                            // With stored keys a and b: names {a, c} stops at c and returns true.
                            // Names {a} runs out of names and falls through to false, and an empty
                            // set skips the loop and also gives false.
                            if (names == null || !names.isEmpty()) {
                                Iterator iterator = names.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break missing;
                                    }
                                } while (keys.contains((String) iterator.next()));
                                return decision;
                            }
                        }
                        decision = false;
                    }
                    return decision;
                case 6:
                    CoroutineSingletons suspendedx6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultUnwrapper.throwOnFailure(result);
                    // value is the path and the receiver is the bytes. FileOutputStream creates
                    // the file or truncates an existing one, so the array replaces any earlier
                    // content.
                    File target = new File((String) value);
                    byte[] array = (byte[]) this.receiver;
                    lang.Intrinsics.checkNotNullParameter(array, "array");
                    FileOutputStream writer = new FileOutputStream(target);
                    try {
                        writer.write(array);
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } finally {
                            // On a failed write, the stream and the error are passed to w2_2.a
                            // before the error propagates. The close below runs only after a
                            // successful write.
                            w2_2.a(writer, th2);
                        }
                    }
                    writer.close();
                    return unit;
                case 7:
                    CoroutineSingletons suspendedx7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultUnwrapper.throwOnFailure(result);
                    app.core.SignerAdapter adapter = (app.core.SignerAdapter) value;
                    buffers.Source in = (buffers.Source) this.receiver;
                    // One hash object from the adapter's factory both receives the bytes through
                    // the sink and yields the digest.
                    hashing.HashFunction token = (hashing.HashFunction) ((functions.Function0) adapter.hashFactory).invoke();
                    buffers.HashingSink source = new buffers.HashingSink(token);
                    buffers.BufferedSink buf = buffers.Buffers.buffer(source);
                    try {
                        try {
                            // writeAll drains the whole source into the hashing sink through the
                            // buffer.
                            buf.writeAll(in);
                        } catch (Throwable th) {
                            try {
                                // The source is closed before the buffer on both paths. A close
                                // that fails during error handling is added as suppressed to the
                                // first error instead of replacing it.
                                in.close();
                            } catch (Throwable th2) {
                                Exceptions.addSuppressed(th, th2);
                            }
                            throw th;
                        }
                        in.close();
                    } catch (Throwable th) {
                        try {
                            buf.close();
                        } catch (Throwable th2) {
                            Exceptions.addSuppressed(th, th2);
                        }
                        throw th;
                    }
                    buf.close();
                    // The digest is read only after both closes and returned as a hex string.
                    return encoding.Hex.encode(token.digest());
                case 8:
                    signing.KeyDerivation rnd = (signing.KeyDerivation) this.receiver;
                    CoroutineSingletons suspendedx8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultUnwrapper.throwOnFailure(result);
                    credentials.Credentials scope2 = ((signing.SigningConfig) value).credentials;
                    // The HMAC key is a fixed prefix followed by the secret access key, encoded as
                    // bytes.
                    String secretKey = "AWS4A" + ((credentials.BasicCredentials) scope2).secretAccessKey;
                    byte[] secret = text.StringBytes.encodeToByteArray(secretKey);
                    // The counter starts at 1 and is placed as the single byte right after the
                    // access key id.
                    int k = 1;
                    BigInteger candidate;
                    byte[] accepted;
                    numbers.BigNumber limit2;
                    // Derives candidates with a rising counter until one lies within the limit.
                    do {
                        String keyId = ((credentials.BasicCredentials) scope2).accessKeyId;
                        // Each attempt's input is four fixed bytes, the algorithm label, a zero
                        // byte, the access key id, the counter byte and four fixed trailing bytes.
                        // Only the counter byte changes between attempts.
                        byte[] leftPadded = {0, 0, 0, 1};
                        signing.SigningAlgorithm sigv4a = signing.SigningAlgorithm.SIGV4;
                        byte[] labeledAlgorithm = text.StringBytes.encodeToByteArray("AWS4-ECDSA-P256-SHA256");
                        byte[] serviceBytes = text.StringBytes.encodeToByteArray(keyId);
                        byte[] prefixed = collections.ArrayUtils.plus(collections.ArrayUtils.plus(collections.ArrayUtils.plus(leftPadded, labeledAlgorithm), new byte[]{0}), serviceBytes);
                        int length = prefixed.length;
                        byte[] counted = Arrays.copyOf(prefixed, length + 1);
                        counted[length] = (byte) k;
                        byte[] fullInput = collections.ArrayUtils.plus(counted, new byte[]{0, 0, 1, 0});
                        // HMAC of that input under the secret, using the hash function held by
                        // rnd.
                        byte[] digest = Hmac.compute(secret, fullInput, rnd.hashFunction);
                        // A leading zero byte keeps the digest's top bit from being read as a
                        // sign, so the candidate is non-negative.
                        numbers.BigNumber index = new numbers.BigNumber(collections.ArrayUtils.plus(new byte[]{0}, digest));
                        numbers.BigNumber one = new numbers.BigNumber(new BigInteger("1"));
                        candidate = index.value;
                        // The key material is candidate plus one, so a candidate of 41 yields a
                        // scalar of 42.
                        BigInteger sum = candidate.add(one.value);
                        BigInteger big = sum;
                        lang.Intrinsics.checkNotNullExpressionValue(big, "add(...)");
                        // The sum is wrapped in an existing BigNumber when it equals an operand,
                        // else in a new one; either way its value is the sum.
                        numbers.BigNumber result2 = (big.equals(candidate)) ? index : big.equals(one.value) ? one : new numbers.BigNumber(big);
                        // toByteArray gives the shortest two's-complement form, so a value with
                        // its top bit set gains a leading zero byte: 0x80 becomes 00 80.
                        accepted = result2.value.toByteArray();
                        lang.Intrinsics.checkNotNullExpressionValue(accepted, "toByteArray(...)");
                        // The counter is kept as a byte, so after 127 it wraps to -128 and reaches
                        // -2 on the 254th attempt. From there a candidate above the limit throws
                        // instead of looping again.
                        if (k == -2) {
                            numbers.BigNumber limit = signing.SigningConstants.MAX_CANDIDATE;
                            lang.Intrinsics.checkNotNullParameter(limit, "other");
                            if (candidate.compareTo(limit.value) > 0) {
                                throw new IllegalStateException("Counter exceeded maximum length");
                            }
                        }
                        k = (byte) (k + 1);
                        limit2 = signing.SigningConstants.MAX_CANDIDATE;
                        lang.Intrinsics.checkNotNullParameter(limit2, "other");
                    } while (candidate.compareTo(limit2.value) > 0);
                    // The loop ends with the first candidate not above MAX_CANDIDATE, and the
                    // P-256 key is built from that candidate plus one.
                    return new ecdsa.EcPrivateKey(accepted, curves.EcCurve.P256);
                case 9:
                    CoroutineSingletons suspendedx9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultUnwrapper.throwOnFailure(result);
                    // The caller's context must carry a continuation interceptor; checkNotNull
                    // throws if none is present.
                    coroutines.ContextElement parentContext = ((async.CoroutineScope) value).getCoroutineContext().get(coroutines.InterceptorKey.INSTANCE);
                    lang.Intrinsics.checkNotNull(parentContext);
                    coroutines.ContinuationInterceptor boundary = (coroutines.ContinuationInterceptor) parentContext;
                    Object completion = boundary;
                    async.CompletableDeferred output = async.CoroutineScopeKt.completableDeferred();
                    async.CoroutineStart undispatched = async.CoroutineStart.UNDISPATCHED;
                    androidx.room.o_2 handoff = new androidx.room.o_2(output, (functions.Function2) (suspending.SuspendLambda) this.receiver, null);
                    // The launch uses the caller's interceptor with UNDISPATCHED start, so handoff
                    // begins on this thread at once and runs until it first suspends.
                    async.CoroutineScopeKt.launch(async.GlobalScope.INSTANCE, boundary, undispatched, handoff);
                    // If output completed during that undispatched start, its value is read below
                    // without blocking. Otherwise runBlocking on the same interceptor runs b_2
                    // with output and returns that result. An interrupt repeats the wait instead
                    // of failing.
                    while (!output.isCompleted()) {
                        try {
                            // Lets the checked catch below compile; the interrupt comes from unchecked code.
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            context = async.CoroutineScopeKt.runBlocking(boundary, new androidx.lifecycle.b_2(output, null, 5));
                            return context;
                        } catch (InterruptedException retry) {
                        }
                    }
                    context = output.getCompleted();
                    return context;
                default:
                    CoroutineSingletons suspendedx10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultUnwrapper.throwOnFailure(result);
                    // The request captured as receiver is fetched through the source's client, and
                    // the fetch result becomes the task's result.
                    return ((profile.RequestSource) value).client.fetch((connection.FetchRequest) this.receiver);
            }
        } catch (Throwable th) {
            // Checked exceptions from file and stream work pass out of invokeSuspend unchanged.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
