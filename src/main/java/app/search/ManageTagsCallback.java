package app.search;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import holders.FragmentHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import listeners.FollowListener;

/**
 * Runs when the member at the tag limit chooses to manage the tracked tags after following a hot
 * keyword (androidx.activity.e_2's case 16, moved here): opens the tag tracking page.
 */
public final class ManageTagsCallback implements Function0<Unit> {
    public final Object listener;

    public ManageTagsCallback(Object listener) {
        this.listener = listener;
    }

    @Override
    public final Unit invoke() {
        MainActivity.requireTagLogin(((SearchFragment) ((FragmentHolder) ((FollowListener) this.listener).owner).fragment).requireContext(), MainActivity.instance, R.id.flVelneZoFragment, com.galmebex.econdailyplus.velnezo.VelneZoFragment.TAG);
        return Unit.INSTANCE;
    }
}
