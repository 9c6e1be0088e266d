/*
 * Holds the five views of the activity log layout as final public fields, set once by the subclass
 * constructor that finds them.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitListProgress;

public abstract class ActivityLogBindingBase extends ViewDataBinding {

    public final RecyclerView activityList;

    public final AppCompatTextView emptyText;

    public final WaitListProgress loadingProgress;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView noMoreText;

    public ActivityLogBindingBase(View _root, ConstraintLayout rootLayout, RecyclerView activityList, AppCompatTextView emptyText, AppCompatTextView noMoreText, WaitListProgress loadingProgress) {
        // Passing a null component and zero local fields means no binding component is used and no
        // observable fields are tracked.
        super(null, _root, 0);
        this.rootLayout = rootLayout;
        this.activityList = activityList;
        this.emptyText = emptyText;
        this.noMoreText = noMoreText;
        this.loadingProgress = loadingProgress;
    }
}
