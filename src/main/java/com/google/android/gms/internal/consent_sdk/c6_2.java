/*
 * A tag-driven helper where the int a fixes what b holds, such as two g6_2 factories for tag 6, a
 * k5_2 output for tag 5, a callback slot or a ConsentErrorHandler. Each method casts b to the type
 * its role needs, so calling it on an instance with another tag fails.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

import common.CallbackSetter;
import common.DelegateSetter;
import app.audio.player.ConsentErrorHandler;
import updates.ConsentInfoUpdate;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicReference;

public final class c6_2 implements CallbackSetter, DelegateSetter, g7_2, g6_2 {
   public final int a;
   public Object b;
   public static final k4 c = new k4(27);

   public c6_2(int tagInt) {
      this.a = tagInt;
      // Tag 7 leaves b null, and b() on such an instance throws IllegalStateException while b
      // stays null.
      switch (this.a) {
         case 7:
            break;
         default:
            // the static reads make sure these classes are initialized
            int version = g5_2.a;
            // The inner instance uses the two-argument constructor, so building it does not
            // recurse into this one.
            c6_2 factoryHolder = new c6_2(
                    6,
                    new g6_2[]{k4.B0, c}
            );
            Charset charset = w5_2.a;
            this.b = factoryHolder;
            break;
      }
   }

   public c6_2(int tag, Object value) {
      this.a = tag;
      this.b = value;
   }

   public c6_2(k5_2 codedOutput) {
      this.a = 5;
      Charset charset = w5_2.a;
      this.b = codedOutput;
      codedOutput.b = this;
   }

   @Override
   public n6_2 a(Class cls) {
      // Factories are tried in array order, k4.B0 before c, and the first that accepts cls
      // supplies the n6_2.
      for (int i = 0; i < 2; i++) {
         g6_2 factory = ((g6_2[]) b)[i];
         if (factory.c(cls)) {
            return factory.a(cls);
         }
      }
      throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
   }

   @Override
   public Object b() {
      Object object;

      switch (a) {
         case 7:
            f7_2 provider = (f7_2) b;
            if (provider == null) {
               throw new IllegalStateException();
            }
            return provider.b();
         case 4:
            // Each call wraps the Application from the h7_2 in a new t_2.
            Application context = (Application) ((h7_2) b).b();
            object = new t_2(context);
            break;
         case 3:
            e0_2 executorState = f0_2.b;
            h0_2.c(executorState);
            b_2 consentConfig = (b_2) b;
            return new o_2(consentConfig, executorState);
         default:
            object = b;
            break;
      }
      return object;
   }

   @Override
   public boolean c(Class cls) {
      // Uses the same two-entry scan as a, so a returns rather than throws for any class this
      // accepts.
      for (int i = 0; i < 2; i++) {
         if ((((g6_2[]) b)[i]).c(cls)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public void setCallback(l_2 callback) {
      ((AtomicReference) b).set(callback);
   }

   @Override
   public void setDelegate(ConsentInfoUpdate info) {
      ((ConsentErrorHandler) this.b).onConsentInfoUpdate(info);
   }

   public void f(int i, Object obj, o6_2 messageSchemaWriter) throws IOException {
      k5_2 codedOutputStream = (k5_2) b;
      e5_2 messageLite = (e5_2) obj;
      // The header from y(i, 2) and the value from messageLite.b are written before
      // messageSchemaWriter.d writes the message through this.
      codedOutputStream.y(i, 2);
      codedOutputStream.A(messageLite.b(messageSchemaWriter));
      messageSchemaWriter.d(messageLite, this);
   }
}
