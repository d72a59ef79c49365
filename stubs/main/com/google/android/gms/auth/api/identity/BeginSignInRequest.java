package com.google.android.gms.auth.api.identity;

import java.util.List;

/** Stand-in for Google's one-tap sign-in request; it holds the options it is built with. */
public class BeginSignInRequest {
    public final PasswordRequestOptions passwordRequestOptions;
    public final GoogleIdTokenRequestOptions googleIdTokenRequestOptions;
    public final boolean autoSelectEnabled;

    /**
     * The session id, theme, passkey options and immediate-credentials flag are dropped here;
     * Google's request keeps them.
     */
    public BeginSignInRequest(PasswordRequestOptions password, GoogleIdTokenRequestOptions googleIdToken, String sessionId,
                              boolean autoSelectEnabled, int theme, PasskeysRequestOptions passkeys,
                              PasskeyJsonRequestOptions passkeyJson, boolean preferImmediatelyAvailableCredentials) {
        this.passwordRequestOptions = password;
        this.googleIdTokenRequestOptions = googleIdToken;
        this.autoSelectEnabled = autoSelectEnabled;
    }

    public static class GoogleIdTokenRequestOptions {
        public final boolean supported;
        public final String serverClientId;

        /**
         * Only the support flag and the server client id are kept; the nonce, the account filter
         * and the rest are ignored, unlike Google's options.
         */
        public GoogleIdTokenRequestOptions(boolean supported, String serverClientId, String nonce, boolean filterByAuthorizedAccounts,
                                           String linkedServiceId, List<String> idTokenDepositionScopes,
                                           boolean requestVerifiedPhoneNumber, Object unused1, Object unused2) {
            this.supported = supported;
            this.serverClientId = serverClientId;
        }
    }

    public static class PasswordRequestOptions {
        public final boolean supported;

        public PasswordRequestOptions(boolean supported) {
            this.supported = supported;
        }
    }

    public static class PasskeysRequestOptions {
        public PasskeysRequestOptions(byte[] challenge, boolean supported, String rpId) {
        }
    }

    public static class PasskeyJsonRequestOptions {
        public PasskeyJsonRequestOptions(boolean supported, String requestJson) {
        }
    }
}
