package profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import result.AuthorResult

/** The author page's two lists: newest (latestData) and hottest (hottestData), as AuthorProfileFetcher posts them. */
class ProfileViewModel : ViewModel() {
    val latestData = MutableLiveData<AuthorResult>()
    val hottestData = MutableLiveData<AuthorResult>()
}
