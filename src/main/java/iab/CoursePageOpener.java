package iab;

import android.view.View;
import androidx.fragment.app.FragmentManager;

import app.solnotec.SolnoTecContentFragment;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.MultiCallback;
import com.galmebex.econdailyplus.R;

import source.DataSource;

/**
 * The course list's row action (showSolnoTecPage): kind 4 of the merged
 * app.ads.handler.ResponseDispatcher, moved here since that class can't compile whole; the target
 * is the SchoolFragment whose rows call it.
 */
public final class CoursePageOpener {
    public Object target;

    public CoursePageOpener(Object target) {
        this.target = target;
    }

    /**
     * Does nothing when dataSource is null. Otherwise the content container is shown first, even
     * when the ids are missing. The fragment is added only when both ids are non-null and
     * non-zero.
     */
    public void showSolnoTecPage(Integer num, Integer num2, boolean z) {
        DataSource activityBridge = ((SchoolFragment) this.target).dataSource;
        if (activityBridge != null) {
            MainActivity mainActivity = (MainActivity) activityBridge.activity;
            // The container is found through MainActivity.instance, while the fragment manager
            // comes from the dataSource activity.
            MainActivity.instance.findViewById(R.id.flSolnoTecContentPage).setVisibility(View.VISIBLE);
            if (num == null || num.intValue() == 0 || num2 == null || num2.intValue() == 0) {
                return;
            }
            FragmentManager fragmentManager = mainActivity.fragmentManager;
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            SolnoTecContentFragment solnoTecContentFragment = SolnoTecContentFragment.newInstance("", num, num2, z);
            // The course page's host actions (MainActivityListener kind 2): MultiCallback's.
            solnoTecContentFragment.helper = new MultiCallback(mainActivity);
            transaction.replace(R.id.flSolnoTecContentPage, solnoTecContentFragment, SolnoTecContentFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }
    }
}
