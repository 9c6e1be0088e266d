package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;

/**
 * Exposes the earned-points item's views as final fields, so callers reach them without lookups.
 */
public abstract class EarnedPointsItemBindingBase extends ViewDataBinding {

    public static final int NONE;

    public final AppCompatTextView earnedPoints;

    public final AppCompatTextView incentiveTitle;

    public final TimeAgo timeStamp;

    static {
        NONE = 0;
    }

    /**
     * The argument order here fixes which bindings slot the subclass passes for each view.
     */
    public EarnedPointsItemBindingBase(View _root, TimeAgo timeStamp, AppCompatTextView earnedPoints, AppCompatTextView incentiveTitle) {
        super(null, _root, 0);
        this.timeStamp = timeStamp;
        this.earnedPoints = earnedPoints;
        this.incentiveTitle = incentiveTitle;
    }
}
