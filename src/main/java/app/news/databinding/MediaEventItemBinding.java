/*
 * Declares the views of one event row, a root layout and five text views, and the item and view
 * model they are bound from. inflate builds MediaEventItemBindingImpl on the new view, and that
 * subclass fills the views.
 */
package app.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.events.model.EventUi;

import com.branelor.media.home.ui.HomeViewModel;

public abstract class MediaEventItemBinding extends ViewDataBinding {
    public static final int ZERO = 0;
    public final ConstraintLayout rootLayout;
    public final TextView dateView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView sourceView;
    public final TextView authorView;
    /**
     * A plain field with no setter here, so assigning it does not request a rebind by itself.
     */
    public EventUi item;
    public HomeViewModel viewModel;

    public MediaEventItemBinding(View view, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // Zero observed local fields, so no field-change tracking is set up for this binding.
        super(null, view, 0);
        this.rootLayout = constraintLayout;
        this.dateView = textView;
        this.titleView = textView2;
        this.descriptionView = textView3;
        this.sourceView = textView4;
        this.authorView = textView5;
    }

    public abstract void setViewModel(HomeViewModel homeViewModel);

    /**
     * Inflates events_home_feed_list_item and binds it.
     */
    public static MediaEventItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new MediaEventItemBindingImpl(inflater.inflate(com.branelor.bralario.R.layout.events_home_feed_list_item, root, attachToRoot));
    }
}
