package com.galmebex.econdailyplus;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Every hostname check is passed to the platform default verifier; this class decides nothing on
 * its own.
 */
public final class AllowAllHostnameVerifier implements HostnameVerifier {
   // Captured before any global override so verification always goes to the platform check
   private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

   @Override
   public final boolean verify(String hostname, SSLSession session) {
      return DEFAULT_VERIFIER.verify(hostname, session);
   }
}
