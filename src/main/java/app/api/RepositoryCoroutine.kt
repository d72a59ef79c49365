/*
 * Forwards each of four suspending requests to the repository held by the given IabViewModel and
 * returns its result unchanged.
 */
package app.api

class RepositoryCoroutine(private val owner: IabViewModel) {

    suspend fun serverIabDataResult() = owner.repository.getServerIABDataResult()

    suspend fun vipAuthorityResult() = owner.repository.getVipAuthorityResult()

    suspend fun productPromoteData() = owner.repository.getProductPromoteData()

    suspend fun countdownTimerResult() = owner.repository.getCountdownTimerResult()
}
