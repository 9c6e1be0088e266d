/*
 * Binds a consent question row. The input field shows the question's answer and hintText its
 * description, and errorText gets the title and required state through ViewUtils.setQuestionLabel.
 * The constructor maps fourteen slots, passes nine views to the base, registers itself on the root
 * and sets flag 4. A pass with bit 1 or 4 reads the question from the base's state field and
 * writes the three views; bit 4 also attaches the text listener. setQuestion() and invalidateAll()
 * in the base set no flag, so these views follow a new question only on a pass where such a bit is
 * set.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.util.ViewUtils;

import adapters.BindingAdapters;

import callbacks.Function2;

import com.branelor.media.formsv2.details.models.QuestionUI.ConsentQuestion;

public final class SignatureBinding extends QuestionFieldBaseBinding {
    /**
     * Maps view ids to slots 5 to 13: slot 9 becomes the button, 10 the input layout and 12 the
     * label.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Built once per binding and attached on passes that carry bit 4.
     */
    public final Function2 textChangedListener = new Function2(26, this);
    /**
     * Replaced by 4 in the constructor.
     */
    public long mDirtyFlags = -1L;

    public SignatureBinding(final View view) {
        // sViewsWithIds maps slots up to 13, so mapBindings must return 14 slots.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds));
    }

    private SignatureBinding(final View view, final Object[] array) {
        super(view, (MaterialButton) array[9], (ConstraintLayout) array[1], (TextView) array[12], (TextInputLayout) array[10], (TextInputEditText) array[4], (AppCompatTextView) array[7], (View) array[5], (TextView) array[3], (TextView) array[2]);
        // Clears the binding tags of the tagged views, including the root layout in slot 0.
        this.layout.setTag(null);
        this.inputText.setTag(null);
        ((ConstraintLayout) array[0]).setTag(null);
        this.hintText.setTag(null);
        this.errorText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // The flags are taken and cleared under the lock, so a flag set during this pass is kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ConsentQuestion question = this.state;
        // Example: the constructor's 4 gives changed = 4, so the texts are written and, through
        // the bit 4 test below, the listener is attached. Flags of 1 write the texts only.
        final long changed = 0x5L & dirtyFlags;
        String title;
        String description;
        boolean required;
        String answer;
        // With no question set, a flagged pass still sends null texts and required false.
        if (changed != 0L && question != null) {
            title = question.getTitle();
            description = question.description;
            required = question.required;
            answer = question.getAnswer();
        } else {
            title = null;
            required = false;
            answer = null;
            description = null;
        }
        if (changed != 0L) {
            BindingAdapters.setText(this.inputText, answer);
            BindingAdapters.setText(this.hintText, description);
            ViewUtils.setQuestionLabel(this.errorText, required, title);
        }
        // Tested apart from the 0x5 mask, so bit 1 alone never attaches the listener again.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            BindingAdapters.setOnTextChanged(this.inputText, this.textChangedListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    static {
        // Slots 6, 8, 11 and 13 are mapped but not handed to the base.
        sViewsWithIds.put(R.id.required_field_label, 5);
        sViewsWithIds.put(R.id.sectionIndicatorView, 6);
        sViewsWithIds.put(R.id.questionsCounter, 7);
        sViewsWithIds.put(R.id.tv_signature_header, 8);
        sViewsWithIds.put(R.id.add_signature_button, 9);
        sViewsWithIds.put(R.id.default_text_input_layout, 10);
        sViewsWithIds.put(R.id.e_signature_barrier, 11);
        sViewsWithIds.put(R.id.declarationAgreementTv, 12);
        sViewsWithIds.put(R.id.divider2, 13);
    }

    public static SignatureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.form_question_esignature_item, parent, attachToParent);
    }
}
