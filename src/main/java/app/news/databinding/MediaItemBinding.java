package app.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import feed.CombinedFeedItem;

import com.branelor.media.home.ui.HomeViewModel;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a feed row: an image and a title under a root layout, with a ValsaLin item and a
 * view model that may be null.
 */
public abstract class MediaItemBinding extends ViewDataBinding {
    public static final int ZERO = 0;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final MaterialTextView titleView;
    public CombinedFeedItem item;
    public HomeViewModel viewModel;

    public MediaItemBinding(View view, ConstraintLayout constraintLayout, ImageView imageView, MaterialTextView materialTextView) {
        super(null, view, 0);
        this.rootLayout = constraintLayout;
        this.imageView = imageView;
        this.titleView = materialTextView;
    }

    /**
     * Implementations mark the view model dirty and request a rebind.
     */
    public abstract void setViewModel(HomeViewModel homeViewModel);

    /**
     * Inflates home_feed_list_live_feed_item and binds it.
     */
    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new MediaItemBindingImpl(inflater.inflate(com.branelor.bralario.R.layout.home_feed_list_live_feed_item, root, attachToRoot));
    }
}
