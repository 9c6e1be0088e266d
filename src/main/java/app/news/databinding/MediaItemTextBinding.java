/*
 * Declares a feed row with a root layout, an image and a plain TextView title, plus item and view
 * model fields; unlike MediaItemBinding it has no inflate method or abstract setter, and it passes
 * zero observed local fields.
 */
package app.news.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import feed.CombinedFeedItem;

import com.branelor.media.home.ui.HomeViewModel;

public abstract class MediaItemTextBinding extends ViewDataBinding {
    public static final int ZERO = 0;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final TextView titleView;
    public CombinedFeedItem item;
    public HomeViewModel viewModel;

    public MediaItemTextBinding(View view, ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        super(null, view, 0);
        this.rootLayout = constraintLayout;
        this.imageView = imageView;
        this.titleView = textView;
    }
}
