/*
 * Passes public-key lookups on to a LambdaPublicKeyHelperV2, which is built from the context and
 * the Cognito id. It also hybrid-encrypts a string for a given RSA public key.
 */
package com.galmebex.tools.snslogin.lambda;

import android.content.Context;
import android.util.Base64;

import com.galmebex.tools.snslogin.encrypt.AES;
import com.galmebex.tools.snslogin.encrypt.RSA;

import java.security.interfaces.RSAPublicKey;

import org.json.JSONObject;

public class getPublicKeyHelper {

    private final LambdaPublicKeyHelperV2 delegate;

    public getPublicKeyHelper(Context context, String AWS_Cognito_ID) {
      this.delegate = new LambdaPublicKeyHelperV2(context, AWS_Cognito_ID);
    }

    public JSONObject getPublicKeyTest() {
        return delegate.getPublicKeyTest();
    }

    public JSONObject getPublicKey() {
        return delegate.getPublicKey();
    }

    /**
     * Makes a fresh AES key string and encrypts the data with it. It then encrypts the key's bytes
     * with the RSA key and returns both, Base64-encoded, under "key" and "data". Any exception is
     * printed and the method returns null.
     */
    public JSONObject RSA_AES_ENCRYPT(String public_Key, String raw_data) {
        try {
            String AES_KEY = AES.generateKeyString();
            RSAPublicKey rsa_public_key = RSA.loadPublicKey(public_Key);
            // getBytes() with no argument uses the platform default charset, for both the data and
            // the key string.
            byte[] encryptByAesKey = AES.encrypt(raw_data.getBytes(), AES_KEY.getBytes());

            byte[] encryptByPublicKey = RSA.encryptByPublicKey(AES_KEY.getBytes(), rsa_public_key);
            JSONObject jsonObject = new JSONObject();
            // NO_WRAP and NO_PADDING leave out line breaks and the trailing '=' padding.
            jsonObject.put("key", Base64.encodeToString(encryptByPublicKey, Base64.NO_WRAP | Base64.NO_PADDING));
            jsonObject.put("data", Base64.encodeToString(encryptByAesKey, Base64.NO_WRAP | Base64.NO_PADDING));
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
