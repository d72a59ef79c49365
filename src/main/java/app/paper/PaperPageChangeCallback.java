package app.paper;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The e-paper pager's page change (kind 2, target: the paper screen): the page labels follow the
 * page shown.
 */
public final class PaperPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public PaperPageChangeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        ((PaperFragment) this.target).updateTextViews();
    }
}
