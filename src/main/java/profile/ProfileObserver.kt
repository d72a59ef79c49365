package profile

import androidx.lifecycle.Observer

import result.AuthorResult
import result.AuthorSuccessResult

/**
 * Shows one list of the author page: kind 1 the newest (tab 0), kind 0 the hottest (tab 1). Each
 * answer binds the author's header; its rows are shown while their tab is selected.
 */
class ProfileObserver(val fragment: ProfileFragment, val kind: Int) : Observer<AuthorResult> {
    override fun onChanged(value: AuthorResult) {
        if (value is AuthorSuccessResult) {
            fragment.bindAuthor(value.data)
            if (fragment.tabIndex == 1 - kind) {
                ProfileFragment.updateProfileList(fragment, value.data.author_item)
            }
            fragment.trackProfileEvent(value.data.column_author.provider, value.data.column_author.provider_title)
        }
    }
}
