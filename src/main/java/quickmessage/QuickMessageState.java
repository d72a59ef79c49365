package quickmessage;

import com.galmebex.econdailyplus.ChannelPageController;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.MainNewsRecyclerFragment;
import com.galmebex.econdailyplus.TabPagerAdapter;
import com.galmebex.econdailyplus.result.QuickMessageDataResult;

/**
 * Whether the last quick-message request brought messages, and the refresh that shows the newly
 * stored ones in the ticker rows already on screen (a ticker made later reads them itself).
 */
public final class QuickMessageState {
    public static boolean hasMessages;

    private QuickMessageState() {
    }

    public static void refresh(MainActivity activity) {
        QuickMessageHelper.load(activity);
        if (!hasMessages || QuickMessageHelper.items.isEmpty() || TabPagerAdapter.fragments == null) {
            return;
        }
        QuickMessageDataResult.CategoryBean.ItemBean first = (QuickMessageDataResult.CategoryBean.ItemBean) QuickMessageHelper.items.get(0);
        for (Object fragment : TabPagerAdapter.fragments) {
            ChannelPageController adapter = fragment instanceof MainNewsRecyclerFragment ? ((MainNewsRecyclerFragment) fragment).adapter : null;
            if (adapter != null && adapter.headerTitle != null) {
                QuickMessageHelper.setPresentDate(first.getInfo().getPresentDate());
                adapter.headerTitle.setText(first.getEntity().getHeadline());
                // Even a single message gets a rotation: it replaces one still running over the older list.
                QuickMessageHelper.startRotation(activity, adapter.headerTitle, adapter.categoryTitle, QuickMessageHelper.items);
            }
        }
    }
}
