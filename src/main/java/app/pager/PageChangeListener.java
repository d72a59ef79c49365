/*
 * Receives page scroll progress, scroll-state changes and page selections.
 */
package app.pager;

public interface PageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);
}
