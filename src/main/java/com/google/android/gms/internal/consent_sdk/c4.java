/*
 * Keeps a shared default c4 and returns it, new instances, a t3_2 or an n6_2, chosen by request
 * number.
 */
package com.google.android.gms.internal.consent_sdk;

public final class c4 extends s5_2 {
   private static final c4 zzb;
   private int zzd;
   private boolean zze;
   private boolean zzf;

   static {
      c4 result = new c4();
      zzb = result;
      s5_2.l(c4.class, result);
   }

   @Override
   public final Object f(int method) {
      // Request numbers start at 1, so request 2 and anything past 6 reach default, which throws
      // NullPointerException.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2:
            return new n6_2(zzb, "", new Object[]{"", "", ""});
         case 3:
            return new c4();
         case 4:
            return new t3_2(zzb);
         case 5:
            return zzb;
         default:
            throw null;
      }
   }
}
