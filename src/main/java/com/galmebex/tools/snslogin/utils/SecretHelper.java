/*
 * Encrypts and decrypts strings with an AES key that is itself wrapped by an RSA key pair held in
 * the Android KeyStore. The wrapped key is stored in the currentSecret preferences. Only when the
 * KeyStore alias is missing does the constructor create the RSA pair, a new wrapped AES key and a
 * stored IV. encrypt returns Base64 of a random 12-byte IV followed by the GCM ciphertext. decrypt
 * first tries that layout and, if it fails, retries with the stored IV. Both public methods return
 * an empty string on any exception.
 */
package com.galmebex.tools.snslogin.utils;

import static android.security.keystore.KeyProperties.DIGEST_SHA256;
import static android.security.keystore.KeyProperties.DIGEST_SHA512;
import static android.security.keystore.KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1;
import static android.security.keystore.KeyProperties.PURPOSE_DECRYPT;
import static android.security.keystore.KeyProperties.PURPOSE_ENCRYPT;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;
import android.util.Log;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Objects;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class SecretHelper {
    private final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    private static final String KEYSTORE_ALIAS = "econdailyplus";
    private static final String RSA_MODE = "RSA/ECB/PKCS1Padding";
    private static final String AES_MODE = "AES/GCM/NoPadding";
    /**
     * Length in bytes of the GCM nonce that prefixes each ciphertext.
     */
    private static final int GCM_IV_LENGTH = 12;
    /**
     * Tag length in bits; decryptAES divides it by 8 to get the 16 bytes the tag adds.
     */
    private static final int GCM_TAG_LENGTH = 128;

    private SharedPreferences prefs;
    private KeyStore keyStore;

    public SecretHelper(Context context) {
        try {
            prefs = context.getSharedPreferences("currentSecret", Context.MODE_PRIVATE);
            keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
            // load(null) must run before the KeyStore can be queried or used.
            keyStore.load(null);

            // A missing alias means there is no wrapping key. The stored IV is cleared and both
            // keys are regenerated, so text encrypted under an earlier AES key can no longer be
            // decrypted.
            if(!keyStore.containsAlias(KEYSTORE_ALIAS)) {
                prefs.edit().putString("keyIV", null).apply();
                genKeyStoreKey(context);
                genAESKey();
            }
        } catch (Exception e) {
            // Any exception during setup ends the constructor without being rethrown.
            Objects.requireNonNull(e.getMessage());
        }
    }

    private void genAESKey() {
        // The 16 random bytes become an AES-128 key.
        byte[] bytes = new byte[16];

        SecureRandom random = new SecureRandom();
        random.nextBytes(bytes);

        // Separately, 12 seed bytes become the stored IV, which only the fallback decryption path
        // uses.
        String keyIv = Base64.encodeToString(random.generateSeed(12), Base64.DEFAULT);
        prefs.edit().putString("keyIV", keyIv).apply();

        String keyAES = encryptRSA(bytes);
        // The key is saved only when wrapping succeeded, because encryptRSA returns an empty
        // string on failure.
        if(!"".equals(keyAES)) prefs.edit().putString("keyAES", keyAES).apply();
    }

    private void genKeyStoreKey(Context context) {
        generateRSAKeyAboveApi23();
    }

    /**
     * Creates the RSA pair inside the KeyStore under the alias, limited to encryption and
     * decryption with PKCS#1 padding. This matches RSA_MODE as used by encryptRSA and decryptRSA.
     */
    private void generateRSAKeyAboveApi23() {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", KEYSTORE_PROVIDER);

            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constraints (purposes) in the constructor of the Builder
            keyPairGenerator.initialize(
                    new KeyGenParameterSpec.Builder(KEYSTORE_ALIAS, PURPOSE_DECRYPT | PURPOSE_ENCRYPT)
                            .setDigests(DIGEST_SHA256, DIGEST_SHA512)
                            .setEncryptionPaddings(ENCRYPTION_PADDING_RSA_PKCS1)
                            .build()
            );

            keyPairGenerator.generateKeyPair();
        } catch (Exception e) {
            Objects.requireNonNull(e.getMessage());
        }
    }

    /**
     * Builds the same alias with KeyPairGeneratorSpec, using a self-signed subject and a validity
     * window from now to 30 years ahead.
     */
    private void generateRSAKeyBelowApi23(Context context) {
        try {
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 30);
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(KEYSTORE_ALIAS)
                    .setSubject(new X500Principal("CN=" + KEYSTORE_ALIAS))
                    .setSerialNumber(BigInteger.TEN)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build();
            KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance("RSA", KEYSTORE_PROVIDER);
            kpGenerator.initialize(spec);
            kpGenerator.generateKeyPair();
        } catch (Exception e) {
            Objects.requireNonNull(e.getMessage());
        }
    }

    private SecretKeySpec getAESKey() throws Exception {
        byte[] encrypted = decryptRSA(prefs.getString("keyAES", ""));
        // Every call unwraps the stored key again with the RSA private key; nothing is cached in
        // memory.
        return new SecretKeySpec(encrypted, AES_MODE);
    }

    private byte[] getIV() {
        return Base64.decode(prefs.getString("keyIV", ""), Base64.DEFAULT);
    }

    private String encryptRSA(byte[] c) {
        try {
            // Encrypts with the public key from the alias's certificate, so only the private key
            // held in the KeyStore can unwrap the result.
            java.security.cert.Certificate cert = keyStore.getCertificate(KEYSTORE_ALIAS);
            PublicKey publicKey = cert.getPublicKey();

            Cipher input = Cipher.getInstance(RSA_MODE);
            input.init(Cipher.ENCRYPT_MODE, publicKey);

            byte[] encrypted = input.doFinal(c);

            // Base64.DEFAULT output contains line breaks, which decode with DEFAULT in decryptRSA
            // accepts.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            Objects.requireNonNull(e.getMessage());
            return "";
        }
    }

    private byte[] decryptRSA(String encryptedText) throws Exception {
        PrivateKey privateKey = (PrivateKey) keyStore.getKey(KEYSTORE_ALIAS, null);
        Cipher output = Cipher.getInstance(RSA_MODE);

        output.init(Cipher.DECRYPT_MODE, privateKey);

        return output.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
    }

    private String encryptAES(String plainText) throws Exception {
        byte[] iv = new byte[GCM_IV_LENGTH];
        // A new random IV is drawn on every call, so the same plaintext gives a different
        // ciphertext each time.
        new SecureRandom().nextBytes(iv);

        Cipher input = Cipher.getInstance(AES_MODE);
        input.init(Cipher.ENCRYPT_MODE, getAESKey(), new GCMParameterSpec(GCM_TAG_LENGTH, iv));

        // getBytes and the new String in decryptAES both use the platform default charset, so a
        // round trip on the same device matches.
        byte[] encrypted = input.doFinal(plainText.getBytes());

        // Layout: bytes 0 to 11 hold the IV, and the rest is the ciphertext with GCM's 16-byte tag
        // at its end.
        byte[] combined = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, combined, 0, iv.length);
        System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);

        // The line breaks added by Base64.DEFAULT are stripped so the result is one line; decoding
        // does not need them.
        return Base64.encodeToString(combined, Base64.DEFAULT)
                .replaceAll("\r\n", "")
                .replaceAll("\r", "")
                .replaceAll("\n", "");
    }

    private String decryptAES(String encryptedText) throws Exception {
        byte[] encrypted = Base64.decode(encryptedText.getBytes(), Base64.DEFAULT);
        SecretKeySpec key = getAESKey();

        // The input needs at least 12 + 128 / 8 = 28 bytes for an IV plus a tag; shorter input
        // goes straight to the stored-IV path.
        if (encrypted.length >= GCM_IV_LENGTH + GCM_TAG_LENGTH / 8) {
            try {
                Cipher output = Cipher.getInstance(AES_MODE);
                // The IV is read from the first 12 bytes of the buffer, and doFinal decrypts only
                // from offset 12 onward.
                output.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(GCM_TAG_LENGTH, encrypted, 0, GCM_IV_LENGTH));
                return new String(output.doFinal(encrypted, GCM_IV_LENGTH, encrypted.length - GCM_IV_LENGTH));
            } catch (AEADBadTagException e) {
                // data written with the stored IV
            }
        }

        // Fallback path: the whole decoded buffer, with no IV prefix, is decrypted using keyIV
        // from preferences. Any failure here propagates to decrypt, which returns an empty string.
        Cipher output = Cipher.getInstance(AES_MODE);
        output.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(getIV()));

        return new String(output.doFinal(encrypted));
    }

    public String decrypt(String encryptedText) {
        try {
            return decryptAES(encryptedText);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return "";
    }

    public String encrypt(String plainText) {
        try {
            return encryptAES(plainText);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return "";
    }

    /**
     * Reads a boolean kept in the same preferences as the keys. It is false until setEncryptUm2
     * runs, and regenerating the keys does not clear it.
     */
    public boolean isEncryptUm2() {
        return prefs.getBoolean("isAddSecret", false);
    }

    public void setEncryptUm2() {
        prefs.edit().putBoolean("isAddSecret", true).apply();
    }
}
