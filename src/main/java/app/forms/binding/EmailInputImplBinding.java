/*
 * Fills a text question row from emailModel. The constructor maps the views, sets bit 0x4 and
 * requests a rebind. When bit 0x1 or 0x4 is pending, executeBindings() reads the title,
 * description, required flag, length limit and answer from the model, or neutral defaults when it
 * is null. It then configures the character counter and input limit and writes the texts; on bit
 * 0x4 it also attaches counterChangedListener. invalidateAll() sets 0x4 again, so each new
 * question repeats the full pass.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.bralario.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.support.TaggedHolder;

import app.ui.util.ViewUtils;

import adapters.BindingAdapters;

public final class EmailInputImplBinding extends EmailInputBinding {
    /**
     * Slots 6 to 9 come from these ids; slots 0 to 5 are filled from the views' binding tags.
     */
    public static final SparseIntArray       sViewsWithIds;
    public final TaggedHolder   counterChangedListener;
    public long dirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.requiredFieldLabel, 6);
        EmailInputImplBinding.sViewsWithIds.put(R.id.sectionIndicatorView, 7);
        EmailInputImplBinding.sViewsWithIds.put(R.id.questionsCounter, 8);
        EmailInputImplBinding.sViewsWithIds.put(R.id.divider2, 9);
    }
    
    public EmailInputImplBinding(final View view) {
        this(view, mapBindings(null, view, 10, null, EmailInputImplBinding.sViewsWithIds));
    }

    private EmailInputImplBinding(final View view, final Object[] bindings) {
        // titleView receives slot 8, the R.id.questionsCounter view, and dividerView receives slot
        // 6, the R.id.requiredFieldLabel view.
        super(view, (ConstraintLayout)bindings[1], (TextInputLayout)bindings[4], (TextInputEditText)bindings[5], (AppCompatTextView)bindings[8], (View)bindings[6], (TextView)bindings[3], (TextView)bindings[2]);
        this.counterChangedListener = new TaggedHolder(28, this);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.emailInputLayout.setTag(null);
        this.emailEditText.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.descriptionView.setTag(null);
        this.counterView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final com.branelor.media.formsv2.details.models.QuestionUI.TextQuestion emailModel = this.emailModel;
        // Bits 0x1 and 0x4 trigger the model read; the constructor and invalidateAll() both set
        // 0x4.
        final long modelChanged = dirtyFlags & 0x5L;
        int inputMaxLength = 0;
        String title = null;
        String description;
        boolean required;
        int maxLength;
        String answer;
        boolean counterEnabled;
        if (modelChanged != 0L) {
            if (emailModel != null) {
                title = emailModel.getTitle();
                description = emailModel.description;
                required = emailModel.required;
                maxLength = emailModel.maxLength;
                answer = emailModel.answer;
            }
            else {
                required = false;
                maxLength = 0;
                answer = null;
                description = null;
            }
            // A limit of zero or less turns the counter off.
            counterEnabled = maxLength > 0;
            if (modelChanged != 0L) {
                // Records which branch of the counter condition was taken
                dirtyFlags |= counterEnabled ? 0x10L : 0x8L;
            }
        }
        else {
            required = false;
            maxLength = 0;
            counterEnabled = false;
            answer = null;
            description = null;
        }
        final long bindChanged = 0x5L & dirtyFlags;
        if (bindChanged != 0L) {
            // Example: maxLength 50 gives counter on, counter maximum 50 and input limit 50;
            // maxLength 0 gives counter off, counter maximum 0 and input limit Integer.MAX_VALUE.
            inputMaxLength = counterEnabled ? maxLength : Integer.MAX_VALUE;
        }
        if (bindChanged != 0L) {
            this.emailInputLayout.setCounterEnabled(counterEnabled);
            this.emailInputLayout.setCounterMaxLength(maxLength);
            BindingAdapters.setMaxLength(this.emailEditText, inputMaxLength);
            BindingAdapters.bindText(this.emailEditText, answer);
            BindingAdapters.bindText(this.descriptionView, description);
            // counterView gets the question label built from required and title.
            ViewUtils.setQuestionLabel(this.counterView, required, title);
        }
        // Only 0x4 attaches the listener, so a pass triggered by 0x1 alone leaves the listener as
        // it is.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            BindingAdapters.setTextChangedListener(this.emailEditText, this.counterChangedListener);
        }
    }
    
    /** A new question binds everything again, as the first pass does. */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds to any pending bits; 0x4 already covers both the model
            // read and the listener.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Inflates form_question_text_item through DataBindingUtil, which builds this layout's
     * generated binding.
     */
    public static EmailInputImplBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.form_question_text_item, parent, attachToParent);
    }
}
