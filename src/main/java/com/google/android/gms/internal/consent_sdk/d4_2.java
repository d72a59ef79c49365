/*
 * Keeps a shared default d4_2 with b4_2 and c4 fields, and returns it, new instances, a t3_2 or an
 * n6_2, chosen by request number.
 */
package com.google.android.gms.internal.consent_sdk;

public final class d4_2 extends s5_2 {
   private static final d4_2 zzb;
   private int zzd;
   private b4_2 zze;
   private c4 zzf;

   static {
      d4_2 result = new d4_2();
      zzb = result;
      s5_2.l(d4_2.class, result);
   }

   @Override
   public final Object f(int method) {
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2:
            return new n6_2(zzb, "", new Object[]{"", "", ""});
         case 3:
            return new d4_2();
         case 4:
            // Uses the same t3_2 builder type as c4.
            return new t3_2(zzb);
         case 5:
            return zzb;
         default:
            throw null;
      }
   }
}
