/*
 * Holds the pager, tab layout and class title views of the class details screen as final fields
 * set once at construction, with no observable fields tracked.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ClassDetailsBindingBase extends ViewDataBinding {

    public final ViewPager2 pager;

    public final TabLayout tabLayout;

    public final MaterialTextView title;

    public ClassDetailsBindingBase(View _root, ViewPager2 pager, TabLayout tabLayout, MaterialTextView title) {
        super(null, _root, 0);
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.title = title;
    }
}
