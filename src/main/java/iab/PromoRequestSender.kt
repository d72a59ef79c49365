/*
 * Sends the promo serial number typed on `IabFragment` for validation. It builds JSON from the
 * first subscription product's `store_id`, the serial and the member id, encrypts it, wraps it as
 * {"data": ...} and posts it. The reply is parsed into `SNvalidation`. The result, or null on any
 * failure inside the try, goes into `IabFragment.snValidation`. A non-null result is passed to
 * `PromoValidationContinuation` on the main thread.
 */
package iab

import com.galmebex.econdailyplus.helper.MemberSession
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galmebex.econdailyplus.api.RetrofitInstance
import com.galmebex.econdailyplus.api.jsonscheme.ApiService
import com.galmebex.econdailyplus.api.jsonscheme.Repository
import com.galmebex.econdailyplus.api.model.PromoteConfig
import com.galmebex.econdailyplus.api.model.SNvalidation
import com.galmebex.econdailyplus.api.model.ServerIABDataResult
import crypto.EncryptionKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Handles Promo Code Send API.
 */
internal class PromoRequestSender(
    private val fragment: IabFragment,
) {
    suspend fun invokeSuspend() {
        // Promo Code Send API
        val act = IabFragment.fromPage
        val json = JSONObject()
        val array = JSONArray()
        // This step is outside the try. An empty `subsProductList` or a first item that is not a
        // Product throws to the caller, and then `snValidation` is left unchanged.
        val storeId = (IabFragment.subsProductList[0] as ServerIABDataResult.Product).store_id
        array.put(storeId)
        json.putOpt("SKU", array)
        json.put("SNnumber", fragment.dataBinding.promoEditText.text)
        json.put("customerUid", MemberSession.getMemberId(fragment.requireActivity()))

        val repository = Repository()
        val context = fragment.requireContext()
        // Becomes null when encryption, the network call or response handling throws.
        val request = try {
            // Resolves the response model the request is made for
            val requestType: Type = object : TypeToken<SNvalidation>() {}.type
            requestType.toString()
            val requestClass = requestType as? Class<*>
            if (requestClass == null || !PromoteConfig::class.java.isAssignableFrom(requestClass)) {
                requestClass?.let { SNvalidation::class.java.isAssignableFrom(it) }
            }

            val encryptor = EncryptionKey(21, context)
            val targetString = json.toString()
            // `runBlocking` blocks the calling thread until the encrypted string is ready.
            val encrypted: String = runBlocking { encryptor.encryptPayload(targetString) }
            val payload = JSONObject()
            payload.put("data", encrypted)
            val requestBody =
                payload.toString().toRequestBody("application/json".toMediaTypeOrNull())
            // Retrofit needs a base URL that ends in '/', which `ensureTrailingSlash` ensures.
            val apiService =
                RetrofitInstance.getRetrofitInstance(
                    repository.ensureTrailingSlash(
                        "https://api.example/v1/SNvalidation",
                    ),
                ).create(ApiService::class.java)
            val response = apiService.postData(requestBody)
            val responseBody =
                repository.handleResponse(
                    response,
                )
            // A malformed body yields null instead of failing the outer block.
            try {
                Gson().fromJson<SNvalidation>(
                    responseBody,
                    object : TypeToken<SNvalidation>() {}.type,
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Overwritten on every call, so a failed attempt clears any earlier result.
        IabFragment.snValidation = request
        if (request != null) {
            // The continuation changes views, so it must run on Main.
            withContext(Dispatchers.Main) {
                PromoValidationContinuation(fragment, request).invokeSuspend()
            }
        }
    }
}
