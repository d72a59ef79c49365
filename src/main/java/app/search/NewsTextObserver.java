/*
 * Refreshes the upsell card under the search results on each observed change. The emitted value is
 * cast to a list but not otherwise read, so only the account state decides the outcome. Members
 * get the card hidden and the member text. Everyone else sees the card, with wording that depends
 * on isPaidUser.
 */
package app.search;

import android.view.View;
import androidx.lifecycle.Observer;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import java.util.List;

public final class NewsTextObserver implements Observer {
    public final SearchFragment fragment;

    public NewsTextObserver(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onChanged(Object t) {
        List list = (List) t;
        SearchFragment searchFragment = this.fragment;
        // MainActivity.isMember is checked first, so a member who also passes isPaidUser still
        // gets the member branch.
        if (MainActivity.isMember) {
            searchFragment.addVipCard.setVisibility(View.GONE);
            searchFragment.moreNewsText.setText(searchFragment.requireContext().getResources().getString(R.string.more_news_vip));
            return;
        }
        if (searchFragment.isPaidUser()) {
            searchFragment.moreNewsText.setText(searchFragment.requireContext().getResources().getString(R.string.more_news_open_range));
        } else {
            searchFragment.moreNewsText.setText(searchFragment.requireContext().getResources().getString(R.string.more_news));
        }
        searchFragment.addVipCard.setVisibility(View.VISIBLE);
    }
}
