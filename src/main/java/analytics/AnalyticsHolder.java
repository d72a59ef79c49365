/*
 * Shared state read by AnalyticsBridge: a listener delegate, a pending-listener list and a
 * fallback logger. The first constructor fills them with placeholders and registers a bridge to
 * replace them; the second only stores the given object.
 */
package analytics;

import components.DeferredValue;

import state.SharedState;

import java.util.ArrayList;

import policy.RetryPolicy;

import breadcrumb.DisabledListenerRegistry;

public final class AnalyticsHolder {

  public volatile Object delegate;
  public final Object pendingListeners;
  public volatile Object fallbackLogger;

  public AnalyticsHolder(DeferredValue subscriber) {
    DisabledListenerRegistry noopDelegate = new DisabledListenerRegistry();
    RetryPolicy noopLogger = new RetryPolicy(6);
    this.delegate = noopDelegate;
    this.pendingListeners = new ArrayList<>();
    this.fallbackLogger = noopLogger;
    subscriber.whenAvailable(new AnalyticsBridge(this));
  }

  public AnalyticsHolder(SharedState lock) {
    this.pendingListeners = lock;
  }
}
