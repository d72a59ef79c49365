/*
 * Passes the recommendation response on to target after printing its status, message, body,
 * headers and code to standard output. Both callbacks cast target to RecommendListener and do
 * nothing when it is null; a target of any other type makes the cast throw.
 */
package recommend

import com.galmebex.econdailyplus.result.DDDRecommendDataResult
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The recommendation request's callback: kind 2 of CallbackDispatcher, moved here unchanged since
 * that merged class can't compile whole. The target is the helper's RecommendListener.
 */
class ResponseCallback(
    @JvmField val kind: Int,
    @JvmField var target: Any?
) : Callback<DDDRecommendDataResult> {

    override fun onResponse(call: Call<DDDRecommendDataResult>?, response: Response<DDDRecommendDataResult>?) {
                // response must be non-null, or the !! throws before anything is printed or
                // forwarded. Every response, including an HTTP error, goes to onSuccess.
                println("loadDDDRecommendDataJson map toString: " + response!!.toString())
                println("loadDDDRecommendDataJson map isSuccessful: " + response.isSuccessful)
                println("loadDDDRecommendDataJson map raw: " + response.raw())
                println("loadDDDRecommendDataJson map message: " + response.message())
                println("loadDDDRecommendDataJson map body: " + response.body())
                // string() reads the error body's stream; an IOException is printed and the
                // remaining lines still run.
                if (response.errorBody() != null) {
                    try {
                        println("loadDDDRecommendDataJson map errorBody: " + response.errorBody()!!.string())
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                println("loadDDDRecommendDataJson map headers: " + response.headers())
                println("loadDDDRecommendDataJson map code: " + response.code())
                val listener = target as RecommendListener?
                listener?.onSuccess(response)
    }

    /**
     * Only the throwable's message goes on, and that message may be null.
     */
    override fun onFailure(call: Call<DDDRecommendDataResult>, t: Throwable) {
                val listener = target as RecommendListener?
                listener?.onFailure(t.message)
    }
}
