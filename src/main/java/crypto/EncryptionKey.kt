package crypto

import android.content.Context
import com.galmebex.tools.snslogin.kms.KmsManagerV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Encrypts the "data" field of the purchase and promo requests by the member part's KMS path
 * (KmsManagerV2: Cognito credentials, then KMS Encrypt), giving the Base64 ciphertext.
 */
class EncryptionKey(val kind: Int, val context: Context) {
    suspend fun encryptPayload(targetString: String): String = withContext(Dispatchers.IO) {
        KmsManagerV2(context).encryptString(targetString)
    }

    /** For Java callers: encryptPayload, blocking the calling (background) thread. */
    fun encryptBlocking(targetString: String): String = kotlinx.coroutines.runBlocking { encryptPayload(targetString) }
}
