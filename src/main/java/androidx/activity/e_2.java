/*
 * Bundles twenty-nine numbered actions and a default into one Function0: the constructor stores a
 * case number and one captured object, and invoke() switches on that number, casts the captured
 * object to the type that case expects and runs its body. Most cases are one-line delegations or
 * message builders. Case 6 assembles an OkHttpClient from an engine's configuration, case 13 lists
 * classpath roots by walking directories and reading the central directory of each jar that holds
 * a manifest, and case 18 formats an IPv6 address as text. Any throwable from a body, checked or
 * not, leaves invoke() unwrapped through rethrow.
 */
package androidx.activity;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import androidx.lifecycle.a1;
import androidx.lifecycle.o1_2;
import androidx.room.o0_2;
import androidx.room.z0_2;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.internal.ads.c1;
import com.google.android.gms.internal.ads.qt0;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.h2_2;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.push_history.PushHistoryFragment;

import util.ThrowableUtils;

import filesystem.ZipFileSystem;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.internal.connection.ConnectPlan;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketWriter;

/**
 * Each instance is bound to exactly one case for its lifetime, because both fields are final and
 * set only by the constructor.
 */
public final class e_2 implements functions.Function0 {
    /**
     * Selects the branch in invoke(); 0 to 28 pick a numbered case, and every other value,
     * negative ones included, falls into the default branch.
     */
    public final int a;

    /**
     * The single captured object; each case casts it to its own type, so a wrong pairing of number
     * and object fails with ClassCastException only when invoke() runs.
     */
    public final Object b;

    public e_2(int caseIndex, Object captured) {
        this.a = caseIndex;
        this.b = captured;
    }


    /**
     * Runs the body chosen by a and returns its result, which is Unit for side-effect-only cases,
     * null for case 0, and the built or looked-up value otherwise.
     */
    @Override
    public final Object invoke() {
        try {
            int caseIndex = this.a;
            // Shared return value for the cases that exist only for their side effects.
            basics.Unit unit = basics.Unit.INSTANCE;
            switch (caseIndex) {
                case 0:
                    // Unlike the other side-effect cases, this one returns null rather than Unit.
                    p_2 activity = (p_2) this.b;
                    activity.reportFullyDrawn();
                    return null;
                case 1:
                    androidx.lifecycle.i lifecycleItem = (androidx.lifecycle.i) this.b;
                    // Clears field b on the captured object and reports completion with Unit.
                    lifecycleItem.b = null;
                    return unit;
                case 2:
                    return a1.e((o1_2) this.b);
                // Cases 3 and 4 adapt a Runnable or a Callable; the Callable's own result is
                // returned, and its checked exceptions pass through rethrow without wrapping.
                case 3:
                    ((Runnable) this.b).run();
                    return unit;
                case 4:
                    return ((Callable) this.b).call();
                case 5:
                    z0_2 sharedStatement = (z0_2) this.b;
                    // Compiles a statement through the captured object's b field cast to o0_2,
                    // using the text that its b() method returns.
                    return ((o0_2) sharedStatement.b).compileStatement(sharedStatement.b());
                case 6:
                    // Builds a new client on every invocation; nothing here caches it, so the
                    // caller decides whether it is reused.
                    okhttpengine.OkHttpEngine engine = (okhttpengine.OkHttpEngine) this.b;
                    okhttpengine.OkHttpEngineConfig config = engine.config;
                    telemetry.EngineMetrics metrics = engine.metrics;
                    EventListener[] listeners = {null};
                    intrinsics.Intrinsics.checkNotNullParameter(config, "<this>");
                    intrinsics.Intrinsics.checkNotNullParameter(metrics, "metrics");
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Both kinds of redirect are turned off, so a 3xx response reaches the caller
                    // as it is instead of being followed by OkHttp.
                    builder.followRedirects(false);
                    builder.followSslRedirects(false);
                    network.TlsProtocolVersion minTlsVersion = config.tlsContext.minVersion;
                    // With no configured minimum, TLS 1.2 is the floor.
                    if (minTlsVersion == null) {
                        minTlsVersion = network.TlsProtocolVersion.TLS_1_2;
                    }
                    network.TlsProtocolVersion[] allTlsVersions = network.TlsProtocolVersion.values();
                    ArrayList allowedTlsVersions = new ArrayList();
                    for (network.TlsProtocolVersion tlsVersion : allTlsVersions) {
                        // Enum compareTo compares ordinals, so this keeps the minimum and every
                        // constant declared after it; with a floor of TLS_1_2 the list becomes
                        // TLS_1_2 and TLS_1_3.
                        if (tlsVersion.compareTo(minTlsVersion) >= 0) {
                            allowedTlsVersions.add(tlsVersion);
                        }
                    }
                    // The kept versions are sorted with OrderComparator before mapping, so the
                    // connection spec lists them in that order.
                    Iterable sortedTlsVersions = (Iterable) collections.ListUtils.sortedWith(allowedTlsVersions, comparisons.OrderComparator.INSTANCE);
                    ArrayList okHttpTlsVersions = new ArrayList(collections.IterableUtils.collectionSizeOrDefault(sortedTlsVersions, 10));
                    Iterator tlsIterator = sortedTlsVersions.iterator();
                    while (tlsIterator.hasNext()) {
                        int ordinal = ((network.TlsProtocolVersion) tlsIterator.next()).ordinal();
                        TlsVersion okHttpTlsVersion;
                        // Maps by ordinal: 0 to TLS 1.0, 1 to 1.1, 2 to 1.2, 3 to 1.3. A constant
                        // added with ordinal 4 or higher would reach the throw below.
                        if (ordinal == 0) {
                            okHttpTlsVersion = TlsVersion.TLS_1_0;
                        } else if (ordinal == 1) {
                            okHttpTlsVersion = TlsVersion.TLS_1_1;
                        } else if (ordinal == 2) {
                            okHttpTlsVersion = TlsVersion.TLS_1_2;
                        } else if (ordinal == 3) {
                            okHttpTlsVersion = TlsVersion.TLS_1_3;
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                        okHttpTlsVersions.add(okHttpTlsVersion);
                    }
                    TlsVersion[] tlsVersionArray = (TlsVersion[]) okHttpTlsVersions.toArray(new TlsVersion[0]);
                    // Two specs are offered: the MODERN_TLS spec narrowed to the computed
                    // versions, and CLEARTEXT, so plain http URLs still connect.
                    builder.connectionSpecs(collections.ArrayUtils.listOf(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions((TlsVersion[]) Arrays.copyOf(tlsVersionArray, tlsVersionArray.length)).build(), ConnectionSpec.CLEARTEXT));
                    builder.retryOnConnectionFailure(config.retryOnConnectionFailure);
                    long connectTimeout = config.connectTimeout;
                    support.DurationCompanion durationCompanion = durations.DurationValue.COMPANION;
                    durations.DurationUnit seconds = durations.DurationUnit.SECONDS;
                    // Connect, read and write timeouts each go through the same pair of
                    // conversions: one result is passed as seconds and the other as the nanosecond
                    // adjustment of Duration.ofSeconds.
                    builder.connectTimeout(Duration.ofSeconds(durations.DurationValue.toLong(connectTimeout, seconds), durations.DurationValue.getNanosecondsComponent(connectTimeout)));
                    long readTimeout = config.socketReadTimeout;
                    builder.readTimeout(Duration.ofSeconds(durations.DurationValue.toLong(readTimeout, seconds), durations.DurationValue.getNanosecondsComponent(readTimeout)));
                    long writeTimeout = config.socketWriteTimeout;
                    builder.writeTimeout(Duration.ofSeconds(durations.DurationValue.toLong(writeTimeout, seconds), durations.DurationValue.getNanosecondsComponent(writeTimeout)));
                    long idleMillis = durations.DurationValue.getInWholeMilliseconds(config.connectionIdleTimeout);
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    // OkHttp keeps at most five idle connections in this pool and evicts each
                    // after the configured idle time, converted here to whole milliseconds.
                    ConnectionPool connectionPool = new ConnectionPool(5, idleMillis, timeUnit);
                    builder.connectionPool(connectionPool);
                    Dispatcher dispatcher = new Dispatcher();
                    // Caps total concurrent requests and concurrent requests per host on the
                    // dispatcher that the client will use.
                    dispatcher.setMaxRequests(config.maxConcurrency);
                    dispatcher.setMaxRequestsPerHost(config.maxConcurrencyPerHost);
                    builder.dispatcher(dispatcher);
                    // The same pool and dispatcher objects given to the builder are handed to the
                    // listener factory, together with the config, the metrics and a one-element
                    // array that starts out holding null.
                    builder.eventListenerFactory(new okhttpengine.MetricsListenerFactory(connectionPool, config, dispatcher, metrics, listeners));
                    builder.proxySelector(new okhttpengine.OkHttpProxySelector(config.proxyConfig));
                    // Proxy selection and proxy authentication are both driven by the same
                    // proxyConfig.
                    builder.proxyAuthenticator(new app.proxy.ProxyAuthenticator(config.proxyConfig));
                    dns.HostResolverDns hostResolverDns = new dns.HostResolverDns();
                    // Host lookups go through the configured resolver rather than OkHttp's default
                    // DNS.
                    hostResolverDns.hostResolver = config.hostResolver;
                    builder.dns(hostResolverDns);
                    // Added as an application interceptor, so it runs once per call, before
                    // retries.
                    builder.addInterceptor(okhttpengine.MetricsInterceptor.INSTANCE);
                    return builder.build();
                case 7:
                    com.galmebex.econdailyplus.FabMenuListener fabMenuListener = (com.galmebex.econdailyplus.FabMenuListener) this.b;
                    com.galmebex.econdailyplus.FabMenuFragment fabMenuFragment = fabMenuListener.fragment;
                    FloatingActionMenu floatingActionMenu = fabMenuFragment.fabMenu;
                    // Calls the menu's a method with U0 only when its x field is set.
                    if (floatingActionMenu.x) {
                        floatingActionMenu.a(floatingActionMenu.U0);
                    }
                    View view = fabMenuFragment.rootView;
                    if (view != null) {
                        // The task is posted to the root view's message queue instead of run now;
                        // when rootView is null it is skipped.
                        view.post(new com.galmebex.econdailyplus.FragmentTask(fabMenuFragment, 1));
                    }
                    // Shows VelneZoFragment in the flVelneZoFragment container of the shared
                    // MainActivity instance.
                    MainActivity.showFragment(fabMenuFragment.getContext(), MainActivity.instance, R.id.flVelneZoFragment, com.galmebex.econdailyplus.velnezo.VelneZoFragment.TAG);
                    return unit;
                case 8:
                    // Delegates to the fragment's static handleClose and returns whatever it
                    // yields.
                    return PushHistoryFragment.handleClose((PushHistoryFragment) this.b);
                case 9:
                    // Cases 9, 11, 12, 17 and 26 only build message text, so the string is created
                    // only when invoke() is called.
                    return "resolved endpoint: " + ((endpoints.Endpoint) this.b);
                case 10:
                    // Returns the captured object unchanged.
                    return this.b;
                case 11:
                    // Builds a warning naming the metric whose identifier is considered too long.
                    return "Business metric '" + ((businessmetrics.BusinessMetric) this.b).getIdentifier() + "' will be skipped due to length being > 2. This is likely a bug. Please raise an issue at https://github.com/awslabs/aws-sdk-kotlin/issues/new/choose";
                case 12:
                    return "Canonical request:\n" + ((signing.CanonicalRequest) this.b).requestString;
                case 13:
                    classpath.ResourceFileSystem resourceFileSystem = (classpath.ResourceFileSystem) this.b;
                    ClassLoader classLoader = resourceFileSystem.classLoader;
                    filesystem.FileSystem systemFileSystem = resourceFileSystem.systemFileSystem;
                    // Asking the class loader for the empty resource name yields the root of each
                    // classpath entry it can resolve; only file: URLs are kept below, as pairs of
                    // the system file system and the matching local path.
                    Enumeration<URL> resources = classLoader.getResources("");
                    intrinsics.Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                    Iterable resourceUrls = Collections.list(resources);
                    intrinsics.Intrinsics.checkNotNullExpressionValue(resourceUrls, "list(...)");
                    ArrayList directoryRoots = new ArrayList();
                    Iterator urlIterator = resourceUrls.iterator();
                    while (urlIterator.hasNext()) {
                        URL url = (URL) urlIterator.next();
                        intrinsics.Intrinsics.checkNotNull(url);
                        // Non-file URLs map to null and are dropped by the check that follows.
                        basics.Pair directoryRoot = intrinsics.Intrinsics.areEqual(url.getProtocol(), "file") ? new basics.Pair(systemFileSystem, paths.PathUtils.toPath(new File(url.toURI()))) : null;
                        if (directoryRoot != null) {
                            directoryRoots.add(directoryRoot);
                        }
                    }
                    // Jars are found by their manifest, so a jar without META-INF/MANIFEST.MF
                    // never becomes a root.
                    Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF");
                    intrinsics.Intrinsics.checkNotNullExpressionValue(manifests, "getResources(...)");
                    Iterable manifestUrls = Collections.list(manifests);
                    intrinsics.Intrinsics.checkNotNullExpressionValue(manifestUrls, "list(...)");
                    ArrayList jarRoots = new ArrayList();
                    Iterator manifestIterator = manifestUrls.iterator();
                    while (manifestIterator.hasNext()) {
                        URL manifestUrl = (URL) manifestIterator.next();
                        intrinsics.Intrinsics.checkNotNull(manifestUrl);
                        String manifestLocation = manifestUrl.toString();
                        intrinsics.Intrinsics.checkNotNullExpressionValue(manifestLocation, "toString(...)");
                        basics.Pair jarRoot = null;
                        int separatorIndex;
                        // Only URLs of the form jar:file:...!... are handled; for
                        // jar:file:/a/b.jar!/META-INF/MANIFEST.MF, the text between jar: and the
                        // first ! is file:/a/b.jar, which becomes the jar path.
                        if (text.StringPrefix.startsWith(manifestLocation, "jar:file:", false) && (separatorIndex = text.StringsKt.indexOf(manifestLocation, "!", 6)) != -1) {
                            filesystem.Path jarPath = paths.PathUtils.toPath(new File(URI.create(manifestLocation.substring("jar:".length(), separatorIndex))));
                            // The handle is closed on both the success path and the failure path
                            // below.
                            filesystem.FileHandle fileHandle = systemFileSystem.openReadOnly(jarPath);
                            ZipFileSystem zipFileSystem;
                            try {
                                // The end of central directory record is at least 22 bytes, so the
                                // scan starts 22 bytes from the end; a smaller file cannot hold
                                // one.
                                long scanOffset = fileHandle.size() - 22;
                                if (scanOffset < 0) {
                                    throw new IOException("not a zip: size=" + fileHandle.size());
                                }
                                // The record's trailing comment can be at most 65535 bytes, so the
                                // search goes back at most 65536 bytes and never below offset 0; a
                                // 100-byte file is searched from offset 78 down to 0.
                                long stopOffset = Math.max(scanOffset - 65536, 0L);
                                filesystem.BufferedSource eocdSource;
                                int commentLength;
                                c1 directory;
                                // Scan backwards for the end of central directory record.
                                while (true) {
                                    // A fresh source is opened at each candidate offset and closed
                                    // before moving to the next one.
                                    eocdSource = h2_2.b(fileHandle.source(scanOffset));
                                    try {
                                        // The first four bytes, read little-endian, must equal the
                                        // record signature; otherwise the offset moves back one
                                        // byte.
                                        if (eocdSource.readIntLe() == 101010256) {
                                            // The unsigned 16-bit fields are masked with 65535 so
                                            // values above 32767 do not turn negative.
                                            int diskNumber = eocdSource.readShortLe() & 65535;
                                            int diskWithCentralDir = eocdSource.readShortLe() & 65535;
                                            int entryCountOnDisk = eocdSource.readShortLe() & 65535;
                                            short totalEntryCount = eocdSource.readShortLe();
                                            long entryCount = entryCountOnDisk;
                                            long totalEntries = totalEntryCount & 65535;
                                            // Multi-disk archives are rejected: both disk numbers
                                            // must be 0, and the per-disk entry count must equal
                                            // the total.
                                            if (entryCount != totalEntries || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw new IOException("unsupported zip: spanned");
                                            }
                                            // Skips the four-byte central directory size, which is
                                            // not needed.
                                            eocdSource.skip(4L);
                                            long centralDirOffset = eocdSource.readIntLe() & 4294967295L;
                                            commentLength = eocdSource.readShortLe() & 65535;
                                            directory = new c1(entryCount, centralDirOffset, commentLength);
                                            // Reads past the comment, which is otherwise unused.
                                            eocdSource.readString(commentLength);
                                            break;
                                        }
                                    } catch (Throwable error) {
                                        eocdSource.close();
                                        throw error;
                                    }
                                    eocdSource.close();
                                    // Moves back one byte; falling below stopOffset means no
                                    // signature was found in the allowed range.
                                    scanOffset--;
                                    if (scanOffset < stopOffset) {
                                        throw new IOException("not a zip: end of central directory signature not found");
                                    }
                                }
                                eocdSource.close();
                                // A zip64 locator, if present, sits just before the end of central directory record.
                                long zip64LocatorOffset = scanOffset - 20;
                                // The locator is read only when at least 20 bytes sit before the
                                // record.
                                if (zip64LocatorOffset > 0) {
                                    filesystem.BufferedSource locatorSource = h2_2.b(fileHandle.source(zip64LocatorOffset));
                                    try {
                                        // If these bytes do not match the locator signature, the
                                        // classic record found above is used as it is.
                                        if (locatorSource.readIntLe() == 117853008) {
                                            int zip64Disk = locatorSource.readIntLe();
                                            long zip64EocdOffset = locatorSource.readLongLe();
                                            // A zip64 archive is accepted only on disk 0 with a
                                            // total disk count of 1.
                                            if (locatorSource.readIntLe() != 1 || zip64Disk != 0) {
                                                throw new IOException("unsupported zip: spanned");
                                            }
                                            filesystem.BufferedSource zip64Source = h2_2.b(fileHandle.source(zip64EocdOffset));
                                            c1 zip64Directory;
                                            try {
                                                int zip64Signature = zip64Source.readIntLe();
                                                if (zip64Signature != 101075792) {
                                                    throw new IOException("bad zip: expected " + classpath.ZipEntries.toHex(101075792) + " but was " + classpath.ZipEntries.toHex(zip64Signature));
                                                }
                                                // Skips the eight-byte record size and the two
                                                // two-byte version fields.
                                                zip64Source.skip(12L);
                                                int zip64DiskNumber = zip64Source.readIntLe();
                                                int zip64DiskWithCentralDir = zip64Source.readIntLe();
                                                long zip64EntryCount = zip64Source.readLongLe();
                                                // The zip64 entry counts for this disk and in total
                                                // must match, like the classic check.
                                                if (zip64EntryCount != zip64Source.readLongLe() || zip64DiskNumber != 0 || zip64DiskWithCentralDir != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // Skips the eight-byte central directory size and
                                                // reads the 64-bit central directory offset.
                                                zip64Source.skip(8L);
                                                // The zip64 record has no comment length of its own,
                                                // so the one read from the classic record is carried
                                                // over.
                                                zip64Directory = new c1(zip64EntryCount, zip64Source.readLongLe(), commentLength);
                                            } catch (Throwable error) {
                                                try {
                                                    zip64Source.close();
                                                } catch (Throwable closeError) {
                                                    ThrowableUtils.addSuppressed(error, closeError);
                                                }
                                                throw error;
                                            }
                                            zip64Source.close();
                                            directory = zip64Directory;
                                        }
                                    } catch (Throwable error) {
                                        try {
                                            locatorSource.close();
                                        } catch (Throwable closeError) {
                                            ThrowableUtils.addSuppressed(error, closeError);
                                        }
                                        throw error;
                                    }
                                    locatorSource.close();
                                }
                                ArrayList entries = new ArrayList();
                                // Reads directory.a records in sequence, starting at offset
                                // directory.b.
                                filesystem.BufferedSource centralDirSource = h2_2.b(fileHandle.source(directory.b));
                                try {
                                    long entryTotal = directory.a;
                                    for (long entryIndex = 0; entryIndex < entryTotal; entryIndex++) {
                                        classpath.ZipEntry entry = classpath.ZipEntries.readEntry(centralDirSource);
                                        // Every entry's local header must start before the central
                                        // directory; otherwise the archive is refused.
                                        if (entry.offset >= directory.b) {
                                            throw new IOException("bad zip: local file header offset >= central directory offset");
                                        }
                                        filesystem.Path entryRoot = classpath.ResourceFileSystem.ROOT;
                                        // Entries rejected by shouldKeep are still read, so the
                                        // source moves on to the next record, but they are left
                                        // out of the index.
                                        if (app.misc.AppUtilities.shouldKeep(entry.canonicalPath)) {
                                            entries.add(entry);
                                        }
                                    }
                                } catch (Throwable error) {
                                    try {
                                        centralDirSource.close();
                                    } catch (Throwable closeError) {
                                        ThrowableUtils.addSuppressed(error, closeError);
                                    }
                                    throw error;
                                }
                                centralDirSource.close();
                                // The index built from the kept entries backs the new zip file
                                // system for this jar.
                                LinkedHashMap entryIndexMap = classpath.ZipEntries.buildIndex(entries);
                                zipFileSystem = new ZipFileSystem(jarPath, systemFileSystem, entryIndexMap);
                            } catch (Throwable error) {
                                // On any failure the handle is closed; a second failure while
                                // closing is attached to the first one as suppressed.
                                if (fileHandle != null) {
                                    try {
                                        fileHandle.close();
                                    } catch (Throwable closeError) {
                                        ThrowableUtils.addSuppressed(error, closeError);
                                    }
                                }
                                throw error;
                            }
                            try {
                                fileHandle.close();
                            } catch (Throwable ignored) {
                            }
                            filesystem.Path rootPath = classpath.ResourceFileSystem.ROOT;
                            // Each jar is exposed from the root path of its own zip file system.
                            jarRoot = new basics.Pair(zipFileSystem, rootPath);
                        }
                        if (jarRoot != null) {
                            jarRoots.add(jarRoot);
                        }
                    }
                    // Directory roots come before jar roots in the returned list.
                    return collections.ListUtils.plus(directoryRoots, jarRoots);
                case 14:
                    app.support.DispatchAdapter dispatchAdapter = (app.support.DispatchAdapter) this.b;
                    // Opens the in-memory database name through the captured adapter.
                    return dispatchAdapter.open(":memory:");
                case 15:
                    database.ConnectionOpener connectionOpener = (database.ConnectionOpener) this.b;
                    // Opens the configured file name through the driver the opener holds.
                    return connectionOpener.driver.open(connectionOpener.fileName);
                case 16:
                    // Shows VelneZoFragment, taking the context from a SearchFragment reached
                    // through two casts of delegate fields.
                    MainActivity.showFragment(((app.search.SearchFragment) ((app.workmanager.WorkSchemaHelper) ((features.DelegatingHandler) this.b).delegate).fragment).requireContext(), MainActivity.instance, R.id.flVelneZoFragment, com.galmebex.econdailyplus.velnezo.VelneZoFragment.TAG);
                    return unit;
                case 17:
                    // Formats the clock skew from the captured duration's raw value.
                    return "applying clock skew " + durations.DurationValue.format(((durations.DurationValue) this.b).rawValue) + " to client";
                case 18:
                    network.IpV6Addr ipV6Addr = (network.IpV6Addr) this.b;
                    basics.Lazy segments = ipV6Addr.segments;
                    String scopeId = ipV6Addr.scopeId;
                    byte[] address = ipV6Addr.address;
                    // Checks whether the address begins with the IPv4-mapped prefix, byte by byte.
                    byte[] mappedPrefix = network.IpV6Addr.IPV4_MAPPED_PREFIX;
                    int prefixLength = mappedPrefix.length;
                    int prefixIndex = 0;
                    int addressIndex = 0;
                    network.IpV4Addr mappedV4 = null;
                    while (true) {
                        if (prefixIndex < prefixLength) {
                            int nextAddressIndex = addressIndex + 1;
                            // The first byte that differs ends the check with mappedV4 still null.
                            if (address[addressIndex] != mappedPrefix[prefixIndex]) {
                                break;
                            }
                            prefixIndex++;
                            addressIndex = nextAddressIndex;
                        } else {
                            Object v4Companion = network.IpV4Addr.COMPANION;
                            // When the whole prefix matches, the remaining bytes after it form the
                            // IPv4 address.
                            mappedV4 = new network.IpV4Addr(collections.ByteArrayUtils.sliceArray(address, util.RangeUtils.until(mappedPrefix.length, address.length)));
                            break;
                        }
                    }
                    String formatted;
                    // Loopback and unspecified get their fixed short forms before any other rule
                    // is applied.
                    if (ipV6Addr.equals(network.IpV6Addr.LOOPBACK)) {
                        formatted = "::1";
                    } else if (ipV6Addr.equals(network.IpV6Addr.UNSPECIFIED)) {
                        formatted = "::";
                    } else {
                        if (mappedV4 != null) {
                            // Mapped addresses print as ::ffff: followed by the IPv4 form.
                            formatted = "::ffff:" + mappedV4;
                        } else {
                            StringBuilder sb = new StringBuilder();
                            // Finds the longest run of zero segments; longestRun shares
                            // currentRun's object while that run is the longest, so the run's
                            // later growth updates it too.
                            network.ZeroRun currentRun = new network.ZeroRun();
                            network.ZeroRun longestRun = new network.ZeroRun();
                            short[] segmentValues = ((basics.UShortArray) segments.getValue()).storage;
                            int segmentIndex = 0;
                            // Find the longest run of zero segments to collapse into "::".
                            for (short segment : segmentValues) {
                                int nextSegmentIndex = segmentIndex + 1;
                                if (segment == 0) {
                                    // A run's start is recorded only at its first zero segment.
                                    if (currentRun.length == 0) {
                                        currentRun.start = segmentIndex;
                                    }
                                    int runLength = currentRun.length + 1;
                                    currentRun.length = runLength;
                                    // Strictly greater means that among equal runs the first one
                                    // wins; in 1:0:0:2:0:0:3:4 the run starting at index 1 is
                                    // collapsed.
                                    longestRun = runLength > longestRun.length ? currentRun : longestRun;
                                } else {
                                    // A nonzero segment starts a new run object, so a longest run
                                    // already found stays intact.
                                    currentRun = new network.ZeroRun();
                                }
                                segmentIndex = nextSegmentIndex;
                            }
                            // A single zero segment is never collapsed. For 2001:db8:0:0:0:0:0:1
                            // the run starts at 2 with length 5, so segments 0 to 1 are written,
                            // then ::, then segment 7.
                            if (longestRun.length > 1) {
                                ipV6Addr.appendSegments(sb, util.RangeUtils.until(0, longestRun.start));
                                sb.append("::");
                                ipV6Addr.appendSegments(sb, util.RangeUtils.until(longestRun.start + longestRun.length, ((basics.UShortArray) segments.getValue()).storage.length));
                            } else {
                                Object progressionCompanion = ranges.IntStepRange.COMPANION;
                                // With no run to collapse, the inclusive range 0 to size minus 1
                                // writes every segment.
                                ipV6Addr.appendSegments(sb, new ranges.IntStepRange(0, ((basics.UShortArray) segments.getValue()).storage.length - 1, 1));
                            }
                            formatted = sb.toString();
                        }
                    }
                    // A scope id, when present, follows a percent sign, as in fe80::1%eth0.
                    return scopeId != null ? strings.JoinUtils.joinWith('%', formatted, scopeId) : formatted;
                case 19:
                    registry.RegistryOwner registryOwner = (registry.RegistryOwner) this.b;
                    // Passes a new OwnerObserver bound to the owner to the a method of the owner's
                    // lifecycle.
                    registryOwner.getLifecycle().a(new registry.OwnerObserver(0, registryOwner));
                    return unit;
                case 20:
                    // Cases 20 to 24 delegate to static helpers on OkHttp internal classes and
                    // return their results.
                    return Handshake.a((functions.Function0) this.b);
                case 21:
                    return ConnectPlan.b((Handshake) this.b);
                case 22:
                    return Http2Connection.q((Http2Connection) this.b);
                case 23:
                    return RealWebSocket.b((RealWebSocket) this.b);
                case 24:
                    return RealWebSocket.a((WebSocketWriter) this.b);
                case 25:
                    sqlitehelper.OpenHelperConfig openHelperConfig = (sqlitehelper.OpenHelperConfig) this.b;
                    Context context = openHelperConfig.context;
                    String name = openHelperConfig.name;
                    qt0 callback = openHelperConfig.callback;
                    SQLiteOpenHelper openHelper;
                    // When name is null, or the no-backup option is off, the name is passed
                    // unchanged; otherwise app.db becomes the absolute path of app.db under the
                    // no-backup files directory.
                    if (name == null || !openHelperConfig.useNoBackupDirectory) {
                        openHelper = new sqlitehelper.OpenHelper(context, name, new holders.ReferenceHolder(8), callback);
                    } else {
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        openHelper = new sqlitehelper.OpenHelper(context, new File(noBackupFilesDir, name).getAbsolutePath(), new holders.ReferenceHolder(8), callback);
                    }
                    // The write-ahead logging flag is applied to the helper before it is returned.
                    openHelper.setWriteAheadLoggingEnabled(openHelperConfig.writeAheadLoggingEnabled);
                    return openHelper;
                case 26:
                    return "failed to resolve region from " + ((region.RegionSource) this.b);
                case 27:
                    // Each call yields a new random UUID in its standard string form.
                    UUID uuid = UUID.randomUUID();
                    intrinsics.Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID(...)");
                    String uuidString = uuid.toString();
                    intrinsics.Intrinsics.checkNotNullExpressionValue(uuidString, "toString(...)");
                    return uuidString;
                // Blocks the calling thread until the latch opens; an InterruptedException leaves
                // through rethrow.
                case 28:
                    ((sync.LatchHolder) this.b).latch.await();
                    return unit;
                default:
                    // Also reached for any case number above 28 or below 0.
                    clientconfig.ClientConfig clientConfig = (clientconfig.ClientConfig) this.b;
                    client.ClientBuilder clientBuilder = new client.ClientBuilder();
                    credentials.CredentialsProvider credentialsProvider = clientConfig.credentialsProvider;
                    intrinsics.Intrinsics.checkNotNullParameter(credentialsProvider, "<set-?>");
                    // The credentials provider is null-checked before it is stored; the settings
                    // are copied without a check.
                    clientBuilder.credentialsProvider = credentialsProvider;
                    clientBuilder.settings = clientConfig.settings;
                    return new client.Client(clientBuilder);
            }
        } catch (Throwable thrown) {
            // Passes any throwable through unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable, checked or not, is thrown
     * as it is; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
      throw (T)e;
    }

}
