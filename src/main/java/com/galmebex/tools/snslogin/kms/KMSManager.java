/*
 * Passes string encryption and decryption on to KmsManagerV2 and adapts this class's own callback
 * interface to the delegate's. Async calls take either a listener per call or the one stored by
 * setEventListener. Sync calls return the delegate's result directly.
 */
package com.galmebex.tools.snslogin.kms;

import android.content.Context;

public class KMSManager {

    private final KmsManagerV2 delegate;
    private EventListener eventListener;

    public KMSManager(Context context) {
      this.delegate = new KmsManagerV2(context);
    }

    /**
     * This nested interface hides the package-level EventListener inside this class, so every
     * listener parameter here takes this two-method type.
     */
    public interface EventListener {
        void onError(Exception e);
        void onSuccess(String result);
    }

    /**
     * A null listener stays null instead of being wrapped. Otherwise each delegate callback is
     * forwarded unchanged to the matching method.
     */
    private KmsManagerV2.EventListener wrap(EventListener eventListener) {
        if (eventListener == null) return null;

        return new KmsManagerV2.EventListener() {

            @Override
            public void onSuccess(String string) {
                eventListener.onSuccess(string);
            }

            @Override
            public void onError(Exception exception) {
                eventListener.onError(exception);
            }
        };
    }

    /**
     * The stored listener is read when the call is made, so calling setEventListener later does
     * not change a request that is already running.
     */
    public void decryptAsync(String ciphertext) {
        delegate.decryptAsync(ciphertext, wrap(this.eventListener));
    }
    public void decryptAsync(String ciphertext, EventListener eventListener) {
        delegate.decryptAsync(ciphertext, wrap(eventListener));
    }

    public String decryptString(String ciphertext) {
        return delegate.decryptString(ciphertext);
    }

    public String encryptString(String string) {
        return delegate.encryptString(string);
    }

    public void encryptStringAsync(String string) {
        delegate.encryptStringAsync(string, wrap(this.eventListener));
    }

    public void encryptStringAsync(String string, EventListener eventListener) {
        delegate.encryptStringAsync(string, wrap(eventListener));
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }
}
