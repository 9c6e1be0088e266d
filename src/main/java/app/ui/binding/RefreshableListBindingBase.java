/*
 * Holds nine views of a pull-to-refresh list screen as final fields: the list, its
 * SwipeRefreshLayout, the content and empty layouts, a card, an image, title and subtitle texts,
 * and a progress view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.WaitListProgress;

public abstract class RefreshableListBindingBase extends ViewDataBinding {

    public final CardView cardView;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout emptyLayout;

    public final ImageView imageView;

    public final WaitListProgress progressView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    /**
     * The arguments arrive in a different order from the field declarations. A subclass must pass
     * views in this constructor's order, for example the SwipeRefreshLayout sixth.
     */
    public RefreshableListBindingBase(View _root, ConstraintLayout contentLayout, ConstraintLayout emptyLayout, CardView cardView, ImageView imageView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, WaitListProgress progressView) {
        // The null component and zero local field count mean no observable fields are tracked.
        super(null, _root, 0);
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressView = progressView;
    }
}
