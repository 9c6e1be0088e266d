/*
 * Binds a phone-number question to its row: the question's title, required flag with label, hint
 * and maximum length go to the title, the required-field label and the text input, and a text
 * listener goes on the input. The constructor maps the inflated views into the
 * TextInputFieldBinding fields, sets dirty bit 4 and requests the first pass. executeBindings
 * takes and clears mDirtyFlags under the lock, rewrites the question values when bit 1 or 4 is
 * set, and attaches the listener only when bit 4 is set.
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

import adapters.BindingAdapters;

import com.branelor.media.formsv2.details.models.QuestionUI.FormModel;

import app.support.TaggedHolder;

import app.ui.util.ViewUtils;

public final class PhoneInputBinding extends TextInputFieldBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * One listener per binding, built with kind 27 and this binding; executeBindings passes this
     * same object to bindTextListener.
     */
    public final TaggedHolder inputListener = new TaggedHolder(27, this);
    public long mDirtyFlags = -1L;

    public PhoneInputBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, PhoneInputBinding.sViewsWithIds));
    }

    // Receives the views mapped from the layout by index.
    private PhoneInputBinding(final View view, final Object[] views) {
        super(view, (View) views[6], (TextView) views[3], (TextView) views[2], (AppCompatTextView) views[8], (ConstraintLayout) views[1], (TextInputEditText) views[5], (TextInputLayout) views[4]);
        // Clears the binding tags the layout puts on these views; the root view then carries this
        // binding under R.id.dataBinding.
        this.rootLayout.setTag(null);
        this.inputEditText.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.inputLayout.setTag(null);
        this.titleLabel.setTag(null);
        this.requiredFieldLabel.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 is the full-rebind bit, so the first pass writes the question values and also
            // attaches the listener.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FormModel model = this.model;
        // Bit 1 or 4 means the question values must be rewritten; bits 8 and 16 lie outside 0x5,
        // so n3 below always equals n2.
        final long n2 = mDirtyFlags & 0x5L;
        int maxLength = 0;
        String label = null;
        String title;
        boolean required;
        int counterMaxLength;
        boolean counterEnabled;
        String hint;
        if (n2 != 0x0L) {
            // With a null question every value falls back: null title, hint and label, not
            // required, and a counter length of 0.
            if (model != null) {
                label = model.label;
                title = model.getTitle();
                required = model.required;
                counterMaxLength = model.maxLength;
                hint = model.hint;
            } else {
                required = false;
                counterMaxLength = 0;
                hint = null;
                title = null;
            }
            // A positive maxLength turns the counter on: 10 gives a counter of 10 and a
            // 10-character input limit, while 0 or less turns it off and leaves the input limit at
            // Integer.MAX_VALUE.
            if (counterMaxLength <= 0) {
                counterEnabled = false;
            } else {
                counterEnabled = true;
            }
            if (n2 != 0x0L) {
                // Marks which counter branch was taken.
                mDirtyFlags |= counterEnabled ? 16L : 8L;
            }
        } else {
            required = false;
            counterMaxLength = 0;
            counterEnabled = false;
            hint = null;
            title = null;
        }
        final long n3 = 0x5L & mDirtyFlags;
        if (n3 != 0x0L) {
            maxLength = counterEnabled ? counterMaxLength : Integer.MAX_VALUE;
        }
        if (n3 != 0x0L) {
            BindingAdapters.setMaxLength(this.inputEditText, maxLength);
            BindingAdapters.bindText(this.inputEditText, hint);
            this.inputLayout.setCounterEnabled(counterEnabled);
            this.inputLayout.setCounterMaxLength(counterMaxLength);
            BindingAdapters.bindText(this.titleLabel, title);
            ViewUtils.setQuestionLabel(this.requiredFieldLabel, required, label);
        }
        // Only passes with bit 4 set attach the listener, so a question change marked by bit 1
        // alone rewrites the values without attaching it again.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            BindingAdapters.bindTextListener(this.inputEditText, this.inputListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int fieldId, final Object object, final int propertyId) {
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.required_field_label, 6);
        PhoneInputBinding.sViewsWithIds.put(R.id.sectionIndicatorView, 7);
        PhoneInputBinding.sViewsWithIds.put(R.id.questionsCounter, 8);
        PhoneInputBinding.sViewsWithIds.put(R.id.divider3, 9);
        PhoneInputBinding.sViewsWithIds.put(R.id.phone_title_label, 10);
    }

    public static PhoneInputBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.form_question_phone_item, parent, attachToParent);
    }

    // The view holders set the bound question and the dirty flags under these names.
    public final FormModel getQuestion() {
        return this.model;
    }

    /**
     * Stores the question without marking anything dirty; it is written on the next pass whose
     * flags include bit 1 or 4, such as one run after setDirtyFlags sets bit 1.
     */
    public final void setQuestion(FormModel question) {
        this.model = question;
    }

    public final long getDirtyFlags() {
        return this.mDirtyFlags;
    }

    public final void setDirtyFlags(long dirtyFlags) {
        this.mDirtyFlags = dirtyFlags;
    }
}
