package app.encoding

import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The related-news request's callback (news.example/api/v1/search/related/): kind 3 of MultiHandler,
 * moved here unchanged since that merged class can't compile whole. The target is the reader's
 * SearchListener.
 */
class RelatedSearchCallback(@JvmField var target: Any?) : Callback<Any?> {

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                response.code()
                // Gson writes a null body as "null", and that is what the listener receives.
                val json: String = Gson().toJson(response.body())
                (target as SearchListener).onResponse(json)
    }

    override fun onFailure(call: Call<Any?>, e: Throwable) {
                e.message
    }
}
