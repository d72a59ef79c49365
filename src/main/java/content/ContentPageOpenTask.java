/*
 * Builds a ContenMainPageFragment at a list position and adds it to a MainActivity.instance
 * container that pageFrom picks, then slides that container in from the right. The constructor
 * fixes the page code, the position, the data list and the fragment tag, and run reads them only
 * when it executes, so the task can be posted and run later. run needs MainActivity.instance set
 * and the chosen container in its layout, and it catches any exception instead of rethrowing.
 */
package content;

import android.view.View;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.news.feed.AnimationHelper;

import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import java.util.ArrayList;

/**
 * Opens the content page fragment on the list's article: kind 1 of ActionRunnable, moved here
 * since that merged class (its other kinds are the photo zoom's fling steps) can't compile whole.
 */
public final class ContentPageOpenTask implements Runnable {
    /**
     * firstValue is the pageFrom code that picks the container. secondValue is the start position
     * put into the arguments. Both are mutable, so a caller can change them before run.
     */
    public int firstValue;
    public int secondValue;
    /**
     * run casts payload back to ArrayList and owner to String. Any other type throws
     * ClassCastException inside the try.
     */
    public final Object payload;
    public final Object owner;

    public ContentPageOpenTask(int tab, int position, ArrayList dataList, String fromPage) {
        this.firstValue = tab;
        this.secondValue = position;
        this.payload = dataList;
        this.owner = fromPage;
    }

    @Override
    public final void run() {
                int pageFrom = firstValue;
                String tag = (String) owner;
                try {
                    ContenMainPageFragment fragment = new ContenMainPageFragment();
                    // For example, pageFrom 5 or 14 uses flVelneZoFragmentAndContentPage, 13 is
                    // replaced by flPushHistoryContentPage just below, and any other value such as
                    // 0 uses contentTrackingFragment.
                    int id = (pageFrom == 5 || pageFrom == 14) ? R.id.flVelneZoFragmentAndContentPage : R.id.contentTrackingFragment;
                    if (pageFrom == 13) {
                        id = R.id.flPushHistoryContentPage;
                    }
                    // Only pageFrom 12 resets this static flag, and it does so before the fragment
                    // is added.
                    if (pageFrom == 12) {
                        ContenMainPageFragment.isExtendContentClose = false;
                    }
                    // The container is made visible before the add, so the fragment and the slide
                    // are seen. If the id is not in the layout, findViewById returns null and the
                    // exception is caught.
                    MainActivity.instance.findViewById(id).setVisibility(View.VISIBLE);

                    // The fragment was created just above and is not yet added, so this test
                    // passes on each run.
                    if (!fragment.isAdded()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", secondValue);
                        bundle.putString("ttsList", "ttsNewsList");
                        bundle.putString("ttsGroupId", "");
                        bundle.putString("ttsGroupName", "");
                        bundle.putString("type", "");
                        // The list goes to the fragment through its setter, not through the
                        // Bundle.
                        fragment.setContentMainDataList((ArrayList) payload);
                        bundle.putString("tag", tag);
                        bundle.putInt("pageFrom", pageFrom);
                        bundle.putString("pageFromTagName", "");
                        fragment.setArguments(bundle);

                        // A push-list tag is used as the fragment tag. Every other page tags the
                        // fragment with the class name, so lookups by that name find it.
                        if (tag.equals(ContenMainPageFragment.TAG_FROM_PUSH_LIST)) {
                            FragmentManager fragmentManager = MainActivity.instance.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.add(id, fragment, tag);
                            // commitAllowingStateLoss still commits if the activity has already
                            // saved its state.
                            transaction.commitAllowingStateLoss();
                        } else {
                            FragmentManager fragmentManager = MainActivity.instance.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.add(id, fragment, ContenMainPageFragment.class.getName());
                            transaction.commitAllowingStateLoss();
                        }

                        Animation animation = AnimationHelper.loadAnimation(MainActivity.instance, R.anim.slide_right_to_left, null);
                        MainActivity.instance.findViewById(id).startAnimation(animation);
                    }
                } catch (Exception e) {
                    e.toString();
                }
    }
}
