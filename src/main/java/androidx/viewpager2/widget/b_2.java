package androidx.viewpager2.widget;

import app.paper.PaperFragment;

/**
 * The e-paper pager's page change (kind 2, target: the paper screen): the page labels follow the
 * page shown.
 */
public final class b_2 extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        ((PaperFragment) this.target).updateTextViews();
    }
}
