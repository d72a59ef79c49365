/*
 * Wraps two c7_2 stores in one n_2 created at construction.
 */
package com.google.android.gms.internal.consent_sdk;

public final class d6 {
   public final n_2 a;

   public d6(c7_2 prefs, c7_2 secondaryPrefs) {
      this.a = new n_2(prefs, secondaryPrefs);
   }
}
