/*
 * Binds the email question row. The title label, the description text and the input field's
 * answer, character counter and length limit all come from the question. The constructor maps
 * eleven slots, hands seven views to the base, registers itself on the root and sets flag 4. A
 * pass carrying bit 1 or 4 reads the question, turns its maxLength into a counter setting and an
 * input length limit, and writes the answer and both labels. Bit 4 also attaches the text
 * listener.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.util.ViewUtils;

import adapters.BindingAdapters;

import callbacks.Function2;

import com.branelor.media.formsv2.details.models.QuestionUI.EmailQuestion;

public final class QuestionTextBinding extends EmailQuestionItemBinding {
    /**
     * Maps view ids to slots 6 to 10; slots 0 to 5 come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Built once per binding; executeBindings() attaches it only on passes carrying 4, which the constructor
     * sets.
     */
    public final Function2 textChangedListener = new Function2(25, this);
    /**
     * Replaced by 4 in the constructor.
     */
    public long mDirtyFlags = -1L;

    public QuestionTextBinding(final View view) {
        // sViewsWithIds maps slots up to 10, so mapBindings must return 11 slots.
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private QuestionTextBinding(final View view, final Object[] array) {
        super(view, (View) array[6], (TextView) array[3], (TextView) array[2], (AppCompatTextView) array[8], (ConstraintLayout) array[1], (TextInputEditText) array[5], (TextInputLayout) array[4]);
        this.container.setTag(null);
        this.inputLayout.setTag(null);
        this.inputText.setTag(null);
        ((ConstraintLayout) array[0]).setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a flag set during this pass is kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // A null question sends null texts, required false, a counter off with a max of 0, and an
        // input limit of Integer.MAX_VALUE.
        final EmailQuestion question = this.mQuestion;
        final long changed = dirtyFlags & 0x5L;
        int maxLength = 0;
        String title = null;
        String description;
        boolean required;
        int counterMaxLength;
        String answer;
        boolean hasLimit;
        if (changed != 0L) {
            if (question != null) {
                title = question.getTitle();
                description = question.description;
                required = question.required;
                counterMaxLength = question.maxLength;
                answer = question.getAnswer();
            } else {
                required = false;
                counterMaxLength = 0;
                answer = null;
                description = null;
            }
            // Any positive maxLength turns the counter on; 0 or a negative value counts as no
            // limit.
            if (counterMaxLength > 0) {
                hasLimit = true;
            } else {
                hasLimit = false;
            }
            if (changed != 0L) {
                // The 8 or 16 bit records which limit branch applies; neither bit is in the 0x5
                // mask below, so changedAfterLimit equals changed.
                dirtyFlags |= hasLimit ? 16L : 8L;
            }
        } else {
            required = false;
            counterMaxLength = 0;
            hasLimit = false;
            answer = null;
            description = null;
        }
        final long changedAfterLimit = 0x5L & dirtyFlags;
        if (changedAfterLimit != 0L) {
            // Example: maxLength 50 gives hasLimit true, a counter max of 50 and an input limit of
            // 50. maxLength 0 gives the counter off with a max of 0 and an input limit of
            // Integer.MAX_VALUE.
            maxLength = hasLimit ? counterMaxLength : Integer.MAX_VALUE;
        }
        if (changedAfterLimit != 0L) {
            this.inputLayout.setCounterEnabled(hasLimit);
            this.inputLayout.setCounterMaxLength(counterMaxLength);
            BindingAdapters.setMaxLength(this.inputText, maxLength);
            BindingAdapters.setText(this.inputText, answer);
            BindingAdapters.setText(this.descriptionText, description);
            ViewUtils.setQuestionLabel(this.titleText, required, title);
        }
        // Bit 4 is tested on its own, so a pass carrying only bit 1 updates the texts but does not
        // attach the listener again.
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
        // Slot 8 becomes the counter; slots 6, 7, 9 and 10 are not handed to the base.
        sViewsWithIds.put(R.id.required_field_label, 6);
        sViewsWithIds.put(R.id.sectionIndicatorView, 7);
        sViewsWithIds.put(R.id.questionsCounter, 8);
        sViewsWithIds.put(R.id.divider4, 9);
        sViewsWithIds.put(R.id.textView, 10);
    }

    public static QuestionTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.form_question_email_item, parent, attachToParent);
    }
}
