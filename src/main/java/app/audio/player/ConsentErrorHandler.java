/*
 * Handles the result of a consent information update: a non-null ConsentFormError ends the call
 * with nothing changed, while a null error reads the shared ConsentManager.consentInformation and,
 * when its a() returns true, asks the ConsentManager to refresh the tabs.
 */
package app.audio.player;

import com.google.android.gms.internal.consent_sdk.x2_2;

import consentform.ConsentFormError;

import java.util.Arrays;

public final class ConsentErrorHandler {
    public final ConsentManager consentManager;

    public ConsentErrorHandler(ConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    public final void onConsentInfoUpdate(ConsentFormError formError) {
        if (formError != null) {
            String message = formError.message;
            int errorCode = formError.errorCode;
            String.format("%s: %s", Arrays.copyOf(new Object[]{errorCode, message}, 2));
            return;
        }

        x2_2 info = ConsentManager.consentInformation;
        if (info.a()) {
            consentManager.refreshTabs();
        }
    }
}
