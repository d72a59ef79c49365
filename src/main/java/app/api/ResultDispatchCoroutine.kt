/*
 * Runs the repository requests in a caller-supplied scope, turns each retrofit Response into a
 * Resource, and posts it to the matching LiveData on the view model. dispatchAll fetches all four
 * concurrently and then marks products ready; dispatchVipAuthority refreshes only the VIP
 * authority result.
 */
package app.api

import com.galmebex.econdailyplus.api.Resource
import com.galmebex.econdailyplus.api.model.CountdownTimerResult
import com.galmebex.econdailyplus.api.model.PromoteConfig
import com.galmebex.econdailyplus.api.model.ServerIABDataResult
import com.galmebex.econdailyplus.api.model.VipAuthorityResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import retrofit2.Response

class ResultDispatchCoroutine(private val viewModel: IabViewModel) {

    suspend fun dispatchAll(scope: CoroutineScope) {
        val repository = RepositoryCoroutine(viewModel)
        // awaitAll suspends until all four finish and rethrows the first failure, so if any
        // request throws, nothing is posted and isProductReady stays unset.
        val results = listOf(
            scope.async { repository.serverIabDataResult() },
            scope.async { repository.vipAuthorityResult() },
            scope.async { repository.productPromoteData() },
            scope.async { repository.countdownTimerResult() },
        ).awaitAll()

        // Indexes follow the order of the async list above; reordering that list would mismatch
        // these casts.
        results.getOrNull(0)?.let { viewModel.productsLiveData.postValue(toResource(it as Response<ServerIABDataResult>)) }
        results.getOrNull(1)?.let { viewModel.vipAuthorityLiveData.postValue(toResource(it as Response<VipAuthorityResult>)) }
        results.getOrNull(2)?.let { viewModel.promoteConfigLiveData.postValue(toResource(it as Response<PromoteConfig>)) }
        results.getOrNull(3)?.let { viewModel.countdownLiveData.postValue(toResource(it as Response<CountdownTimerResult>)) }
        viewModel.isProductReady.postValue(true)
    }

    suspend fun dispatchVipAuthority(scope: CoroutineScope) {
        val response = scope.async { RepositoryCoroutine(viewModel).vipAuthorityResult() }
            .await() as Response<VipAuthorityResult>
        viewModel.vipAuthorityLiveData.postValue(toResource(response))
    }

    /**
     * A successful response with a non-null body becomes Success; a null body or an unsuccessful
     * status becomes Error, the latter carrying the HTTP status message.
     */
    private inline fun <reified T> toResource(response: Response<T>): Resource<T> =
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // list bodies are cast to the expected result type
                if (body is List<*>) Resource.Success(body as T) else Resource.Success(body)
            } else {
                Resource.Error("Response body is null")
            }
        } else {
            Resource.Error(response.message())
        }
}
