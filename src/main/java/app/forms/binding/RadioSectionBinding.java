package app.forms.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a radio-choice question; the shown subclass reads radioModel in executeBindings() to fill the label
 * views.
 */
public abstract class RadioSectionBinding extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * Not final and assigned after construction; when null, the labels get null text and are
     * marked not required.
     */
    public com.branelor.media.formsv2.details.models.QuestionUI.NumberQuestion radioModel;
    public final ConstraintLayout  rootLayout;
    public final TextView          counterView;
    public final View      dividerView;
    public final RadioGroup        radioGroup;
    public final TextView          requiredLabelView;
    public final AppCompatTextView titleView;
    
    public RadioSectionBinding(final View view, final ConstraintLayout constraintLayout, final AppCompatTextView appCompatTextView, final RadioGroup radioGroup, final View view2, final TextView textView, final TextView counterView) {
        super(null, view, 0);
        this.rootLayout = constraintLayout;
        this.titleView = appCompatTextView;
        this.radioGroup = radioGroup;
        this.dividerView = view2;
        this.requiredLabelView = textView;
        this.counterView = counterView;
    }

    /**
     * The view marking an unanswered required question (shown with the error border); a click on
     * an option hides it.
     */
    public View getErrorText() {
        return dividerView;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /** The single choice row's question (the rows set it as sectionModel). */
    protected Object mSectionModel;

    public Object getSectionModel() {
        return mSectionModel;
    }

    public void setSectionModel(Object sectionModel) {
        this.mSectionModel = sectionModel;
        this.radioModel = sectionModel instanceof com.branelor.media.formsv2.details.models.QuestionUI.NumberQuestion
                ? (com.branelor.media.formsv2.details.models.QuestionUI.NumberQuestion) sectionModel : null;
        invalidateAll();
    }
}
