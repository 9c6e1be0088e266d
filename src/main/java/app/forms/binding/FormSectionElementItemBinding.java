/*
 * Abstract base for a section header row. It holds the title and description TextViews and the
 * QuestionUI being shown. setQuestion stores the question and calls invalidateAll. Subclasses
 * override invalidateAll to mark work as pending and executeBindings to write the views.
 */
package app.forms.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.branelor.media.formsv2.details.models.QuestionUI;

/**
 * Base of a section header row (form_section_element_item): the section title and description.
 */
public abstract class FormSectionElementItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView descriptionText;

    @Nullable
    protected QuestionUI mQuestion;

    protected FormSectionElementItemBinding(View root, TextView titleText, TextView descriptionText) {
        // Registers zero observable fields.
        super((Object) null, root, 0);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Nullable
    public QuestionUI getQuestion() {
        return mQuestion;
    }

    public void setQuestion(@Nullable QuestionUI question) {
        this.mQuestion = question;
        // invalidateAll is overridden in FormSectionElementItemBinding2 to set its dirty flag
        // before requesting the rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Rejects every variable id, so the question can only be set through setQuestion.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    public static FormSectionElementItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.form_section_element_item, parent, attachToParent);
    }
}
