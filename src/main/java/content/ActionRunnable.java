/*
 * Runs one of four UI actions, chosen by kind, which the constructor fixes. Kinds 0 and 3 are
 * self-rescheduling fling steps: each run reads the scroller's current position, shifts a matrix
 * by the change since the last stored position, stores the new position in firstValue and
 * secondValue, and reposts itself for the next animation frame until the scroller stops. Kind 1
 * builds a ContenMainPageFragment from the stored page code, position, data list and tag, reveals
 * a container and adds the fragment with a slide-in animation. Kind 2 hands two ints and a Bundle
 * to the holder's listener.
 */
package content;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.OverScroller;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.news.feed.AnimationHelper;
import zoom.ZoomableView;
import scroll.FlingScroller;

import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import java.util.ArrayList;

import callback.ActionListenerHolder;

public final class ActionRunnable implements Runnable {
    // Selects which action run() performs; set by the constructor used.
    public final int kind;
    /**
     * For the fling kinds this holds the last X position and starts at zero, so the first step
     * measures from zero unless the caller seeds it with the fling's start. For kind 1 it is the
     * page code; for kind 2 it is the first event value.
     */
    public int firstValue;
    /**
     * For the fling kinds this holds the last Y position. For kind 1 it is the list position; for
     * kind 2 it is the second event value.
     */
    public int secondValue;
    public final Object payload;
    public final Object owner;

    /**
     * Kind 0 creates its own OverScroller, and nothing here starts it. A fling must be started on
     * that scroller before this runnable is posted, or the first run finds it finished and stops.
     */
    public ActionRunnable(ImageZoomAttacher attacher, Context context) {
        this.kind = 0;
        this.owner = attacher;
        this.payload = new OverScroller(context);
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0: {
                // Fling step for the image zoom attacher.
                OverScroller overScroller = (OverScroller) this.payload;
                ImageZoomAttacher attacher = (ImageZoomAttacher) this.owner;
                if (!overScroller.isFinished() && overScroller.computeScrollOffset()) {
                    int currX = overScroller.getCurrX();
                    int currY = overScroller.getCurrY();
                    // The shift is last minus current: if X goes from 100 to 90, the matrix moves
                    // by +10.
                    attacher.zoomMatrix.postTranslate(this.firstValue - currX, this.secondValue - currY);
                    attacher.applyMatrix();
                    this.firstValue = currX;
                    this.secondValue = currY;
                    // Reposting keeps the loop going. Once the scroller finishes or
                    // computeScrollOffset returns false, no repost happens and the fling ends.
                    attacher.imageView.postOnAnimation(this);
                }
                return;
            }
            case 1: {
                // Opens the content page fragment.
                int pageFrom = firstValue;
                String tag = (String) owner;
                try {
                    ContenMainPageFragment fragment = new ContenMainPageFragment();
                    // Page codes 5 and 14 use the first container, 13 the push-history container,
                    // and any other code the tracking container. For code 13 the expression first
                    // yields the tracking id, which the next check replaces.
                    int id = (pageFrom == 5 || pageFrom == 14) ? R.id.flVelneZoFragmentAndContentPage : R.id.contentTrackingFragment;
                    if (pageFrom == 13) {
                        id = R.id.flPushHistoryContentPage;
                    }
                    // Page code 12 clears the static close flag before the page opens.
                    if (pageFrom == 12) {
                        ContenMainPageFragment.isExtendContentClose = false;
                    }
                    // A visibility of 0 is View.VISIBLE.
                    MainActivity.instance.findViewById(id).setVisibility(0);

                    // A freshly constructed fragment reports itself as not added, so this block
                    // runs on every call.
                    if (!fragment.isAdded()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", secondValue);
                        bundle.putString("ttsList", "ttsNewsList");
                        bundle.putString("ttsGroupId", "");
                        bundle.putString("ttsGroupName", "");
                        bundle.putString("type", "");
                        // The data list reaches the fragment through a setter, not through the
                        // arguments bundle.
                        fragment.setContentMainDataList((ArrayList) payload);
                        bundle.putString("tag", tag);
                        bundle.putInt("pageFrom", pageFrom);
                        bundle.putString("pageFromTagName", "");
                        fragment.setArguments(bundle);

                        // Push-list opens register the fragment under the caller's tag; all other
                        // opens use the fragment class name. A later lookup by tag has to use the
                        // matching key.
                        if (tag.equals(ContenMainPageFragment.TAG_FROM_PUSH_LIST)) {
                            FragmentManager fragmentManager = MainActivity.instance.getSupportFragmentManager();
                            BackStackRecord transaction = new BackStackRecord(fragmentManager);
                            transaction.e(id, fragment, tag);
                            transaction.j(true, true);
                        } else {
                            FragmentManager fragmentManager = MainActivity.instance.getSupportFragmentManager();
                            BackStackRecord transaction = new BackStackRecord(fragmentManager);
                            transaction.e(id, fragment, ContenMainPageFragment.class.getName());
                            transaction.j(true, true);
                        }

                        Animation animation = AnimationHelper.loadAnimation(MainActivity.instance, R.anim.slide_right_to_left, null);
                        MainActivity.instance.findViewById(id).startAnimation(animation);
                    }
                } catch (Exception e) {
                    e.toString();
                }
                return;
            }
            case 2:
                // Forwards the event to the holder's listener.
                ((ActionListenerHolder) owner).listener.onEvent(this.firstValue, this.secondValue, (Bundle) payload);
                return;
            // Kind 3, and any other value, lands here.
            default: {
                // Fling step for the zoomable view.
                ZoomableView zoomableView = (ZoomableView) owner;
                FlingScroller flingScroller = (FlingScroller) payload;
                if (!flingScroller.scroller.isFinished()) {
                    View view = zoomableView.getImageView();
                    // A null image view ends the loop without a repost.
                    if (view != null && flingScroller.scroller.computeScrollOffset()) {
                        int currX = flingScroller.scroller.getCurrX();
                        int currY = flingScroller.scroller.getCurrY();
                        int lastX = this.firstValue;
                        int lastY = this.secondValue;
                        zoomableView.transformMatrix.postTranslate(lastX - currX, lastY - currY);
                        zoomableView.setImageMatrix(zoomableView.getDisplayMatrix());
                        this.firstValue = currX;
                        this.secondValue = currY;
                        view.postOnAnimation(this);
                    }
                }
                return;
            }
        }
    }

    /**
     * The tab argument becomes the page code that picks the container.
     */
    public ActionRunnable(int tab, int position, ArrayList dataList, String fromPage) {
        this.kind = 1;
        this.firstValue = tab;
        this.secondValue = position;
        this.payload = dataList;
        this.owner = fromPage;
    }

    public ActionRunnable(ActionListenerHolder holder, int first, int second, Bundle extras) {
        this.kind = 2;
        this.owner = holder;
        this.firstValue = first;
        this.secondValue = second;
        this.payload = extras;
    }

    /**
     * Kind 3 wraps its scroller in a new FlingScroller. As with kind 0, the fling must be started
     * before posting.
     */
    public ActionRunnable(ZoomableView zoomableView, Context context) {
        this.kind = 3;
        this.owner = zoomableView;
        this.payload = new FlingScroller(context);
    }
}
