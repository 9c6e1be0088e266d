/*
 * Base data binding for a tabbed screen: keeps the header image, title, subtitle, expandable
 * description, tab strip, pager and container views from the inflated layout, plus a LiveFeedUI
 * model and a CallbackHolder set through setStateHolder.
 */
package app.livefeed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.tabs.TabLayout;

import app.core.coroutines.CallbackHolder;

import livefeed.model.LiveFeedUI;

public abstract class TabbedFragmentBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    public final ConstraintLayout container;
    public final ExpandableTextView descriptionText;
    public final ImageView imageView;
    public final ViewPager2 pager;
    public CallbackHolder stateHolder;
    public final TabLayout tabs;
    public final TextView titleText;
    public final TextView subtitleText;
    public LiveFeedUI viewModel;

    static {
        DEFAULT_FLAG = 0;
    }

    public TabbedFragmentBindingBase(View view, ImageView imageView2, ConstraintLayout constraintLayout, TabLayout tabLayout, TextView textView, ExpandableTextView expandableTextView, TextView textView2, ViewPager2 viewPager2) {
        // A local field count of 0 means this binding registers no observable sources of its own.
        super(null, view, 0);
        this.imageView = imageView2;
        this.container = constraintLayout;
        this.tabs = tabLayout;
        this.titleText = textView;
        this.descriptionText = expandableTextView;
        this.subtitleText = textView2;
        this.pager = viewPager2;
    }

    /**
     * Each concrete binding decides how a new holder is stored and applied.
     */
    public abstract void setStateHolder(CallbackHolder callbackHolder);
}
