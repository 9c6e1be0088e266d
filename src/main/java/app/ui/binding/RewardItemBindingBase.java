/*
 * Holds the icon, name and value views of a redeemable reward row and inflates that row through
 * DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

public abstract class RewardItemBindingBase extends ViewDataBinding {

    public static final int NONE;

    public final AppCompatImageView rewardIcon;

    public final AppCompatTextView rewardName;

    public final AppCompatTextView rewardValue;

    static {
        NONE = 0;
    }

    public RewardItemBindingBase(View _root, AppCompatImageView rewardIcon, AppCompatTextView rewardName, AppCompatTextView rewardValue) {
        super(null, _root, 0);
        this.rewardIcon = rewardIcon;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
    }

    /** Inflates {@code redeemable_reward_list_item} and binds it through the project's binding mapper. */
    public static RewardItemBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The mapper's binding for redeemable_reward_list_item is cast to this class at the
        // return, so it must extend this class. With attachToParent false, the row is not added to
        // parent.
        return DataBindingUtil.inflate(inflater, R.layout.redeemable_reward_list_item, parent, attachToParent);
    }
}
