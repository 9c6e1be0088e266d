/*
 * Declares two pager callbacks: scroll-state changes and scroll position with offset.
 */
package app.pager;

public interface PageChangeListener {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset);
}
