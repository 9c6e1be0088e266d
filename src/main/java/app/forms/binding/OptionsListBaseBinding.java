/*
 * Holds the views of a list question row and the list question state, with no binding logic of its
 * own. The container, the title view and the subtitle view are each stored under two names.
 * rootLayout, titleLabel and requiredFieldLabel always point at the same objects as container,
 * titleText and subtitleText.
 */
package app.forms.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.media.formsv2.details.models.QuestionUI.ListQuestionUI;

public abstract class OptionsListBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final ConstraintLayout container;
    public final RecyclerView list;
    public final AppCompatTextView counter;
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;
    public ListQuestionUI mState;
    /** The same views under the names the list question binding writes them by. */
    public final ConstraintLayout rootLayout;
    public final TextView titleLabel;
    public final TextView requiredFieldLabel;

    static {
        DEFAULT_ID = 0;
    }

    public OptionsListBaseBinding(final View view, final ConstraintLayout container, final RecyclerView list, final AppCompatTextView counter, final View divider, final TextView titleText, final TextView subtitleText) {
        super(null, view, 0);
        this.container = container;
        this.list = list;
        this.counter = counter;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // The alias fields take the same parameters as the fields above, so a change through one
        // name shows through the other.
        this.rootLayout = container;
        this.titleLabel = titleText;
        this.requiredFieldLabel = subtitleText;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass without setting any flag.
        requestRebind();
    }
}
