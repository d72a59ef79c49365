/*
 * Thread factory that numbers worker threads from the counter in a shared e0_2 and records the
 * latest thread there.
 */
package com.google.android.gms.internal.consent_sdk;

import common.HtmlWrapper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class d0_2 implements ThreadFactory {
   public final e0_2 a;

   public d0_2(e0_2 state) {
      this.a = state;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      e0_2 executorState = this.a;
      Thread thread = new Thread(
              runnable, HtmlWrapper.concat(
              (((AtomicInteger) executorState.b).getAndIncrement()),
              "Google consent worker #"));
      // Only the newest thread is recorded, and weakly, so the record does not keep it from being
      // collected.
      executorState.d = new WeakReference(thread);
      return thread;
   }
}
