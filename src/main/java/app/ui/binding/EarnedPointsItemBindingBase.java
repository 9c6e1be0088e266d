/*
 * Holds the three views of an earned-points row and inflates that row through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

import com.branelor.core.ui.customviews.TimeAgo;

public abstract class EarnedPointsItemBindingBase extends ViewDataBinding {

    public static final int NONE;

    public final AppCompatTextView earnedPoints;

    public final AppCompatTextView incentiveTitle;

    public final TimeAgo timeStamp;

    static {
        NONE = 0;
    }

    public EarnedPointsItemBindingBase(View _root, TimeAgo timeStamp, AppCompatTextView earnedPoints, AppCompatTextView incentiveTitle) {
        super(null, _root, 0);
        this.timeStamp = timeStamp;
        this.earnedPoints = earnedPoints;
        this.incentiveTitle = incentiveTitle;
    }

    /** Inflates {@code activity_log_list_item} and binds it through the project's binding mapper. */
    public static EarnedPointsItemBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to this class at the return. The binding the mapper builds
        // for activity_log_list_item must therefore extend this class, or a ClassCastException
        // follows. attachToParent decides whether the row is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_log_list_item, parent, attachToParent);
    }
}
