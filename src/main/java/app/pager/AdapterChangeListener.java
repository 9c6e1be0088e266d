/*
 * Declares one callback, onAdapterChanged, which receives a ViewPager.
 */
package app.pager;

import androidx.viewpager.widget.ViewPager;

public interface AdapterChangeListener {
    void onAdapterChanged(ViewPager pager);
}
