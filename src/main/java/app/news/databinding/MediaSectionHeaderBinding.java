/*
 * Declares a clickable row made of a single root layout with a view model; inflate creates
 * MediaSectionHeaderBindingImpl on the inflated view, and that subclass attaches the tap handler.
 */
package app.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.home.ui.HomeViewModel;

public abstract class MediaSectionHeaderBinding extends ViewDataBinding {
    public static final int ZERO = 0;
    public final ConstraintLayout rootLayout;
    /**
     * Plain field with no setter; assigning it requests no rebind, and the subclass reads it only
     * when the row is tapped.
     */
    public HomeViewModel viewModel;

    public MediaSectionHeaderBinding(View view, ConstraintLayout constraintLayout) {
        super(null, view, 0);
        this.rootLayout = constraintLayout;
    }

    /**
     * Inflates events_home_feed_see_all_item and binds it.
     */
    public static MediaSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new MediaSectionHeaderBindingImpl(inflater.inflate(com.branelor.bralario.R.layout.events_home_feed_see_all_item, root, attachToRoot));
    }
}
