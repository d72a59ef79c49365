/*
 * Connects a holder's placeholder listener registry and logger to a real cache store once one
 * becomes available. Until then, addListener queues handlers in the holder and logEvent goes to
 * whatever fallback logger the holder currently has. When onCacheProvider runs and registration
 * succeeds, the holder's delegate and logger are swapped for working ones. The swap and
 * addListener both lock on the same holder, so no handler can be queued between draining the queue
 * and replacing the delegate.
 */
package analytics;

import app.client.KindDelegate;

import android.os.Bundle;

import app.dispatch2.DispatchHolder;

import app.support.DispatchAdapter;

import breadcrumb.DisabledListenerRegistry;
import breadcrumb.ListenerRegistry;

import deferred.CacheProvider;
import deferred.ProviderHandler;

import store.CacheStore;
import store.ListenerHandle;

import handler.EventHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import sink.OriginEventSink;

import logger.EventLogger;

public final class AnalyticsBridge implements ListenerRegistry, EventLogger, ProviderHandler {
  public final AnalyticsHolder holder;

  public AnalyticsBridge(AnalyticsHolder analyticsHolder) {
    this.holder = analyticsHolder;
  }

  @Override // ProviderHandler
  public void onCacheProvider(CacheProvider cacheProvider) {
    CacheStore cacheStore = (CacheStore) cacheProvider.get();
    DispatchHolder dispatchHolder = new DispatchHolder(28, cacheStore);
    DispatchAdapter appEventsDispatcher = new DispatchAdapter(9, false);
    // Registration is tried under "clx" first and retried under "crash" only when that returns
    // null; if both return null, the holder keeps its placeholders.
    ListenerHandle existingAnalyticsMediator = cacheStore.registerListener("clx", appEventsDispatcher);
    if (existingAnalyticsMediator == null) {
      existingAnalyticsMediator = cacheStore.registerListener("crash", appEventsDispatcher);
    }
    if (existingAnalyticsMediator != null) {
      KindDelegate deferredAnalyticsMediator = new KindDelegate(26, false);
      TimeUnit fixedThreadPool = TimeUnit.MILLISECONDS;
      OriginEventSink crashlyticsOriginEventSink = new OriginEventSink(dispatchHolder);
      synchronized (this.holder) {
        Iterator it = ((ArrayList) this.holder.pendingListeners).iterator();
        // hand the queued listeners over to the new delegate
        while (it.hasNext()) {
          deferredAnalyticsMediator.listener = (EventHandler) it.next();
        }
        appEventsDispatcher.extra = deferredAnalyticsMediator;
        appEventsDispatcher.payload = crashlyticsOriginEventSink;
        this.holder.delegate = deferredAnalyticsMediator;
        this.holder.fallbackLogger = crashlyticsOriginEventSink;
      }
    }
  }

  @Override // EventLogger
  public void logEvent(Bundle bundle) {
    ((EventLogger) this.holder.fallbackLogger).logEvent(bundle);
  }

  @Override
  public void addListener(EventHandler handler) {
    synchronized (this.holder) {
      // While the delegate is still the disabled registry, the handler is also kept in the pending
      // list, so onCacheProvider can pass it on after the swap.
      if (this.holder.delegate instanceof DisabledListenerRegistry) {
        ((ArrayList) this.holder.pendingListeners).add(handler);
      }
      ((ListenerRegistry) this.holder.delegate).addListener(handler);
    }
  }
}
