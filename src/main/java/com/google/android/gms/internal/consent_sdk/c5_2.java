/*
 * Keeps a shared default c5_2 and returns it, new instances, a b5_2 or an n6_2, chosen by request
 * number.
 */
package com.google.android.gms.internal.consent_sdk;

public final class c5_2 extends s5_2 {
   private static final c5_2 zzb;
   private int zzd;
   private int zze;
   private int zzf;
   /**
    * Each instance starts out holding t5.e instead of null.
    */
   private u5 zzg = t5.e;

   static {
      c5_2 result = new c5_2();
      zzb = result;
      s5_2.l(c5_2.class, result);
   }

   @Override
   public final Object f(int method) {
      // Offset by one, so request 6 returns the shared default.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2:
            return new n6_2(zzb, "", new Object[]{"", "", "", k4.v0, "", k4.v0});
         case 3:
            return new c5_2();
         case 4:
            return new b5_2(zzb);
         case 5:
            return zzb;
         default:
            throw null;
      }
   }
}
