/*
 * Field-less type that keeps a shared default d3_2 and returns it, new instances, an i2_2 or an
 * n6_2, chosen by request number.
 */
package com.google.android.gms.internal.consent_sdk;

public final class d3_2 extends s5_2 {
   private static final d3_2 zzb;

   static {
      d3_2 result = new d3_2();
      zzb = result;
      s5_2.l(d3_2.class, result);
   }

   @Override
   public final Object f(int method) {
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2:
            // Passes a null array, and d3_2 declares no instance fields.
            return new n6_2(zzb, "", null);
         case 3:
            return new d3_2();
         case 4:
            return new i2_2(zzb);
         case 5:
            return zzb;
         default:
            throw null;
      }
   }
}
