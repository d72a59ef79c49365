/*
 * Runs one KMS encrypt or decrypt on a background thread and hands the text result to an
 * EventListener on the UI thread. cipherType, fixed at construction, picks the branch in
 * doInBackground and again the callback in onPostExecute. Encryption sends the string's bytes
 * under kmsKeyId and returns the ciphertext as unpadded Base64. Decryption sends the string's
 * bytes as the ciphertext blob and returns the plaintext as a string. A null result, including one
 * from an unknown cipherType, ends in onEventFailed.
 */
package com.galmebex.tools.snslogin.kms;

import android.os.AsyncTask;
import android.util.Base64;

import com.amazonaws.services.kms.AWSKMSClient;
import com.amazonaws.services.kms.model.DecryptRequest;
import com.amazonaws.services.kms.model.DecryptResult;
import com.amazonaws.services.kms.model.EncryptRequest;
import com.amazonaws.services.kms.model.EncryptResult;

import java.nio.ByteBuffer;

/**
 * 透過 AWS KMS 來進行加解密
 */

public class KMSCipherTask extends AsyncTask<Void, Void, String> {
    /**
     * These are the values for cipherType. Any other value makes doInBackground return null, so
     * the listener gets onEventFailed.
     */
    public final static int CIPHER_TYPE_ENCRYPT = 0;
    public final static int CIPHER_TYPE_DECRYPT = 1;

    private AWSKMSClient kmsClient;
    private String kmsKeyId;
    private int cipherType;
    private String targetString;
    /**
     * It is called without a null check, so it must be non-null. Each completed run ends in
     * exactly one of its callbacks.
     */
    private EventListener eventListener;

    /**
     * encode or decode with KMS service
     */
    public KMSCipherTask(AWSKMSClient client, String kmsKeyId, int cipherType, String targetString, EventListener eventListener){
        this.kmsClient = client;
        this.kmsKeyId = kmsKeyId;
        this.cipherType = cipherType;
        this.targetString = targetString;
        this.eventListener = eventListener;
    }

    @Override
    public String doInBackground(Void... params) {
        switch (cipherType){
            case CIPHER_TYPE_ENCRYPT:
                // getBytes uses the platform default charset, the same one new String uses on the
                // decrypt path.
                ByteBuffer targetStringBuffer = ByteBuffer.wrap(targetString.getBytes());
                EncryptRequest encryptRequest = new EncryptRequest()
                        .withKeyId(kmsKeyId)
                        .withPlaintext(targetStringBuffer);

                EncryptResult encryptResult = kmsClient.encrypt(encryptRequest);

                ByteBuffer byteBuffer = encryptResult.getCiphertextBlob();
                // NO_PADDING drops trailing '=' characters. For example, a 2-byte blob becomes 3
                // characters instead of 4.
                String encodedBase64Result = Base64.encodeToString(byteBuffer.array(), Base64.NO_PADDING);

                return encodedBase64Result;

            case CIPHER_TYPE_DECRYPT:
                ByteBuffer inputBuffer = ByteBuffer.wrap(targetString.getBytes());
                DecryptRequest decryptRequest = new DecryptRequest().withCiphertextBlob(inputBuffer);

                DecryptResult decryptResult = kmsClient.decrypt(decryptRequest);
                ByteBuffer resultBuffer = decryptResult.getPlaintext();
                // The plaintext bytes are Base64-encoded and then decoded straight back, so
                // decryptString ends up as the plaintext bytes read in the default charset.
                String decodedBase64Result = Base64.encodeToString(resultBuffer.array(), Base64.NO_PADDING);
                String decryptString = new String(Base64.decode(decodedBase64Result, Base64.NO_PADDING));

                return decryptString;

            default:
                return null;
        }
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null){
            switch (cipherType){
                case CIPHER_TYPE_ENCRYPT:
                    eventListener.onEncryptFinished(result);
                    break;
                case CIPHER_TYPE_DECRYPT:
                    eventListener.onDecryptFinished(result);
                    break;
                default:
                    eventListener.onEventFailed();
                    break;
            }
        } else {
            eventListener.onEventFailed();
        }
    }
}
