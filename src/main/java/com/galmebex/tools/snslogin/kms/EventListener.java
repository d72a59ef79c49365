/*
 * Callbacks that deliver an encrypted string or a decrypted string, or report a failure.
 */
package com.galmebex.tools.snslogin.kms;

public interface EventListener {

    public void onEncryptFinished(String encryptStr);

    public void onDecryptFinished(String decryptStr);

    public void onEventFailed();
}
