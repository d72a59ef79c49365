package app.encoding

import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The related-news answer handed to the listener as JSON: MultiHandler's kind 3, moved here since
 * that merged class can't compile whole; its ResponseListener is the SearchListener the loader
 * passes.
 */
class RelatedDataHandler(@JvmField val target: Any?) : Callback<Any?> {

    override fun onFailure(call: Call<Any?>, e: Throwable) {
                e.message
                return
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                response.code()
                // Gson writes a null body as "null", and that is what the listener receives.
                val json: String = Gson().toJson(response.body())
                (target as SearchListener).onResponse(json)
                return
    }
}
