/*
 * Loads an author's profile through Retrofit and posts the outcome into one of the
 * ProfileViewModel's two LiveData fields. A type of 0 calls getVeryHotProfileNews and posts to
 * hottestData, and any other value calls getVeryNewProfileNews and posts to latestData. fetch
 * suspends, so it must run in a coroutine; postValue lets the result come from whatever thread
 * that coroutine uses.
 */
package profile

import com.galmebex.econdailyplus.profile.api.ProfileAPI
import com.galmebex.econdailyplus.profile.model.Author

import com.galmebex.econdailyplus.api.RetrofitInstance

import result.AuthorErrorResult
import result.AuthorSuccessResult

class AuthorProfileFetcher(val type: Int, val viewModel: ProfileViewModel, val photoId: String){

    suspend fun fetch(){

        if(type == 0){
            val profileAPI: ProfileAPI = RetrofitInstance.getRetrofitInstance(
                "https://feed.example/author/hot/"
            ).create(ProfileAPI::class.java)

            val response = profileAPI.getVeryHotProfileNews(photoId)
            // A successful status with a null body still gives AuthorErrorResult, carrying the
            // response's status message.
            viewModel.hottestData
                .postValue(
                if (response.isSuccessful && response.body() != null)
                    AuthorSuccessResult(response.body() as Author)
                else
                    AuthorErrorResult(response.message())
            )
        }
        else {
            val profileAPI: ProfileAPI = RetrofitInstance.getRetrofitInstance(
                "https://feed.example/author/new/"
            ).create(ProfileAPI::class.java)

            val response = profileAPI.getVeryNewProfileNews(photoId)

            viewModel.latestData
                .postValue(
                if (response.isSuccessful && response.body() != null)
                    AuthorSuccessResult(response.body() as Author)
                else
                    AuthorErrorResult(response.message())
            )

        }

    }


}
