/*
 * Adapts many bound member functions to one single-argument Function1. The constructor stores a
 * branch index, and invoke casts both the argument and the bound receiver to the types that branch
 * needs and runs it. The branches include suspending calls that take a continuation, sending
 * changed table names to a remote service, building a config from a builder block, string lookups,
 * and parsing a '|'-separated log mode string into one combined mode. Others sort SDK exceptions
 * into retry categories, set values, or wrap map entries. Most branches null-check their argument
 * first, and several return Unit because they produce nothing else.
 */
package app.client;

import android.os.RemoteException;

import androidx.lifecycle.n0_2;
import androidx.room.y_2;

import aws.smithy.kotlin.runtime.ClientException;
import aws.smithy.kotlin.runtime.SdkBaseException;
import aws.smithy.kotlin.runtime.ServiceException;

import ds.e1_2;

import app.decode.q9_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import xo.v_2;

public final class DispatchFunction extends FunctionReferenceImpl implements Function1 {
   /**
    * Fixed at construction, so an instance runs the same branch on every call.
    */
   public final int dispatchIndex;

   public DispatchFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int index) {
      super(arity, receiver, owner, name, signature, flags);
      this.dispatchIndex = index;
   }

   @Override
   public final Object invoke(Object arg) {
      int index = this.dispatchIndex;
      // receiver is the object bound by FunctionReferenceImpl. Each branch casts it, so pairing an
      // index with the wrong receiver type throws ClassCastException.
      Object target = this.receiver;

      // each index stands for one bound function reference
      switch (index) {
         case 0: {
            Continuation continuation = (Continuation)arg;
            // The continuation is passed straight through, so the result may be the coroutine
            // suspension marker rather than a finished value.
            return ((FabScreen)target).execute(continuation);
         }
         case 1: {
            Set tableIds = (Set)arg;
            Intrinsics.checkNotNullParameter(tableIds, "p0");
            androidx.room.k_2 tracker = (androidx.room.k_2)target;
            // The observer map's values are copied into a list while the tracker's lock is held,
            // so the loop below runs without the lock.
            ReentrantLock lock = tracker.e;
            lock.lock();
            List observers;
            try {
               observers = xo.m_2.W((Iterable)tracker.d.values());
            } finally {
               lock.unlock();
            }
            for (y_2 observer : (List<y_2>)observers) {
               observer.getClass();
               int[] ids = observer.b;
               int length = ids.length;
               // tableNames starts as v_2.a. It stays that way when the observer has no ids, or
               // when its single id is not among the changed ones.
               Collection tableNames = v_2.a;
               if (length != 0) {
                  // For several ids, the name at the same position in observer.c is collected for
                  // each matching id. For example, ids {3, 7} with tableIds {7} collect c[1]
                  // alone.
                  if (length != 1) {
                     yo.k_2 builder = new yo.k_2();
                     int position = 0;
                     for (int id : ids) {
                        int next = position + 1;
                        if (tableIds.contains(id)) {
                           builder.add(observer.c[position]);
                        }
                        position = next;
                     }
                     tableNames = q9_2.a(builder);
                  } else if (tableIds.contains(ids[0])) {
                     tableNames = observer.d;
                  }
               }
               if (!tableNames.isEmpty()) {
                  h6.p_2 holder = observer.a;
                  holder.getClass();
                  androidx.room.r_2 client = (androidx.room.r_2)holder.c;
                  // A client whose f flag reads true gets no call, and the loop moves on to the
                  // next observer.
                  if (((AtomicBoolean)client.f).get()) {
                     continue;
                  }
                  try {
                     androidx.room.h_2 service = (androidx.room.h_2)client.g;
                     // When g is null nothing is sent. Otherwise the matched names go out as a
                     // String array together with the client's id a.
                     if (service != null) {
                        int clientId = client.a;
                        service.p3((String[])tableNames.toArray(new String[0]), clientId);
                     }
                  } catch (RemoteException e) {
                     // the remote service is gone; nothing left to notify
                  }
               }
            }
            return Unit.INSTANCE;
         }
         case 2: {
            Function1 block = (Function1)arg;
            Intrinsics.checkNotNullParameter(block, "p0");
            ((b7.n_2)target).getClass();
            Object defaults = b7.r_2.l;
            b7.q_2 builder = new b7.q_2();
            // The caller's block fills the builder before the r_2 config is built from it, so the
            // block's settings are the ones captured in the returned p_2.
            block.invoke(builder);
            b7.r_2 config = new b7.r_2(builder);
            return new b7.p_2(config);
         }
         case 3: {
            Throwable cause = (Throwable)arg;
            ((e1_2)target).k(cause);
            return Unit.INSTANCE;
         }
         case 4: {
            Continuation continuation = (Continuation)arg;
            // Gets the client from the receiver's a, then asks it for the placement region path,
            // passing the continuation so the call can suspend.
            return ((MetadataClient)((l5.d_2)target).a.getValue()).get("/latest/meta-data/placement/region", continuation);
         }
         case 5: {
            // Cases 5 through 14 share one shape: they reject a null string and forward it to
            // method a or b of a d8.e_2 receiver. Cases 9, 10, 12 and 14 use b, and the rest use
            // a.
            String value = (String)arg;
            Intrinsics.checkNotNullParameter(value, "p0");
            return ((d8.e_2)target).a(value);
         }
         case 6: {
            String value = (String)arg;
            Intrinsics.checkNotNullParameter(value, "p0");
            return ((d8.e_2)target).a(value);
         }
         case 7: {
            String value = (String)arg;
            Intrinsics.checkNotNullParameter(value, "p0");
            return ((d8.e_2)target).a(value);
         }
         case 8: {
            String value = (String)arg;
            Intrinsics.checkNotNullParameter(value, "p0");
            return ((d8.e_2)target).a(value);
         }
         case 9: {
            String value = (String)arg;
            Intrinsics.checkNotNullParameter(value, "p0");
            return ((d8.e_2)target).b(value);
         }
         case 10: {
            String value = (String)arg;
            Intrinsics.checkNotNullParameter(value, "p0");
            return ((d8.e_2)target).b(value);
         }
         case 11: {
            String value = (String)arg;
            Intrinsics.checkNotNullParameter(value, "p0");
            return ((d8.e_2)target).a(value);
         }
         case 12: {
            String value = (String)arg;
            Intrinsics.checkNotNullParameter(value, "p0");
            return ((d8.e_2)target).b(value);
         }
         case 13: {
            String value = (String)arg;
            Intrinsics.checkNotNullParameter(value, "p0");
            return ((d8.e_2)target).a(value);
         }
         case 14: {
            String value = (String)arg;
            Intrinsics.checkNotNullParameter(value, "p0");
            return ((d8.e_2)target).b(value);
         }
         case 15: {
            String value = (String)arg;
            Intrinsics.checkNotNullParameter(value, "p0");
            ((n6.d_2)target).getClass();
            n6.e_2 fourth = n6.e_2.h;
            n6.e_2 third = n6.e_2.g;
            n6.e_2 second = n6.e_2.f;
            n6.e_2 first = n6.e_2.e;
            // The input goes through W and is then split by P at each '|', giving one part per
            // requested mode.
            Iterable parts = (Iterable)bs.k_2.P(bs.k_2.W(value).toString(), new String[]{"|"}, 0, 6);
            int capacity = xo.o_2.k(parts, 10);
            ArrayList modes = new ArrayList<>(capacity);
            for (String part : (Iterable<String>)parts) {
               Iterator iterator = ((Iterable)xo.n_2.f(new n6.f_2[]{first, second, third, fourth})).iterator();
               Object match;
               do {
                  if (!iterator.hasNext()) {
                     match = null;
                     break;
                  }
                  match = iterator.next();
               } while (!bs.s_2.h(part, ((n6.f_2)match).toString(), true));
               n6.f_2 mode = (n6.f_2)match;
               // An unknown part stops the whole parse with a ClientException listing the accepted
               // modes, so no partial result is returned.
               if (mode == null) {
                  String message = a0.i.w("Log mode ", part, " is not supported, should be one or more of: ")
                        .append(xo.m_2.E((Iterable)xo.n_2.f(new n6.f_2[]{first, second, third, fourth}), ", ", null,
                        null, null, 62)).toString();
                  throw new ClientException(message);
               }
               modes.add(mode);
            }
            Iterator iterator = modes.iterator();
            // If modes is empty, this throws instead of returning a default mode.
            if (!iterator.hasNext()) {
               throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            // combine all requested modes into one bit set
            Object combined = iterator.next();
            while (iterator.hasNext()) {
               n6.f_2 next = (n6.f_2)iterator.next();
               n6.f_2 current = (n6.f_2)combined;
               current.getClass();
               Intrinsics.checkNotNullParameter(next, "mode");
               // Modes merge by OR-ing their a bits into a new e_2. For example, a mode with bits
               // 2 combined with one with bits 8 gives bits 10.
               int bits = current.a | next.a;
               combined = new n6.e_2(bits, 5);
            }
            return (n6.f_2)combined;
         }
         case 16: {
            Continuation continuation = (Continuation)arg;
            return l5.b_2.b((l5.b_2)target, continuation);
         }
         case 17: {
            Throwable error = (Throwable)arg;
            Intrinsics.checkNotNullParameter(error, "p0");
            // With an ImdsErrorMapper receiver, this runs its classification of instance metadata
            // errors.
            return ((q7.h_2)target).a(error);
         }
         case 18: {
            ServiceException exception = (ServiceException)arg;
            Intrinsics.checkNotNullParameter(exception, "p0");
            ((q7.h_2)target).getClass();
            e6.c_2 metadata = exception.b_4();
            // Both checks need metadata.a() to be true. The side attribute Server gives ServerSide
            // and Client gives ClientSide. A missing side counts as Unknown and, like a false a(),
            // leads to null.
            boolean retryable = metadata.a();
            r6.c_2 attributes = metadata.a;
            if (retryable) {
               e6.f_2 side = (e6.f_2)attributes.a(e6.e_2.g);
               if ((side == null ? e6.f_2.Unknown : side) == e6.f_2.Server) {
                  return new q7.b_2(q7.f_2.ServerSide);
               }
            }
            if (metadata.a()) {
               e6.f_2 side = (e6.f_2)attributes.a(e6.e_2.g);
               if ((side == null ? e6.f_2.Unknown : side) == e6.f_2.Client) {
                  return new q7.b_2(q7.f_2.ClientSide);
               }
            }
            return null;
         }
         case 19: {
            SdkBaseException exception = (ClientException)arg;
            Intrinsics.checkNotNullParameter(exception, "p0");
            ((q7.h_2)target).getClass();
            q7.b_2 result;
            // The argument is cast to ClientException, so any other SdkBaseException throws
            // ClassCastException. A ClientException maps to ClientSide when its a.a() is true, and
            // to null otherwise.
            if (exception.a.a()) {
               result = new q7.b_2(q7.f_2.ClientSide);
            } else {
               result = null;
            }
            return result;
         }
         case 20: {
            SdkBaseException exception = (SdkBaseException)arg;
            Intrinsics.checkNotNullParameter(exception, "p0");
            ((q7.h_2)target).getClass();
            e6.c_2 metadata = exception.a();
            // Throttling is checked first, so an error that is both throttling and a() is reported
            // as Throttling. A missing throttling attribute counts as false.
            Boolean throttling = (Boolean)metadata.a.a(e6.c_2.d);
            q7.b_2 result;
            if (throttling != null ? throttling.booleanValue() : false) {
               result = new q7.b_2(q7.f_2.Throttling);
            } else if (metadata.a()) {
               result = new q7.b_2(q7.f_2.Transient);
            } else {
               result = null;
            }
            return result;
         }
         case 21: {
            // Cases 21 and 22 behave the same way: the string goes to setValue unchecked, null
            // included, and Unit is returned.
            String value = (String)arg;
            ((n0_2)target).setValue(value);
            return Unit.INSTANCE;
         }
         case 22: {
            String value = (String)arg;
            ((n0_2)target).setValue(value);
            return Unit.INSTANCE;
         }
         case 23: {
            Map.Entry entry = (Map.Entry)arg;
            Intrinsics.checkNotNullParameter(entry, "p0");
            s6.h_2 view = (s6.h_2)target;
            mp.r_2 keyFunction = view.b;
            s6.g_2 first = view.f;
            s6.g_2 second = view.g;
            // Wraps the entry with the key function b and the views f then g. Case 24 uses the
            // value function c and swaps f and g.
            return new s6.c_2(entry, keyFunction, first, second);
         }
         case 24: {
            Map.Entry entry = (Map.Entry)arg;
            Intrinsics.checkNotNullParameter(entry, "p0");
            s6.h_2 view = (s6.h_2)target;
            FunctionReferenceImpl valueFunction = view.c;
            s6.g_2 second = view.g;
            s6.g_2 first = view.f;
            return new s6.c_2(entry, (Function1)valueFunction, second, first);
         }
         case 25: {
            String key = (String)arg;
            Intrinsics.checkNotNullParameter(key, "p0");
            ((f8.s_2)(f8.n_2)target).getClass();
            // Reads a JVM system property, which yields null when the key is unset.
            return System.getProperty(key);
         }
         case 26: {
            String key = (String)arg;
            Intrinsics.checkNotNullParameter(key, "p0");
            return ((f8.s_2)(f8.n_2)target).b(key);
         }
         default: {
            String key = (String)arg;
            Intrinsics.checkNotNullParameter(key, "p0");
            // Any index beyond 26 lands here and behaves exactly like case 26, calling b, rather
            // than failing.
            return ((f8.s_2)(f8.n_2)target).b(key);
         }
      }
   }
}
