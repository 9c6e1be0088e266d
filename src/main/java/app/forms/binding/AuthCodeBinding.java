/*
 * Binds the e-mail step of a code verification screen. The constructor maps the layout's views
 * into the OtpVerificationBinding fields, marks bit 0x4 and requests a rebind. executeBindings()
 * then attaches emailChangedListener to answerInput and sets submitButton's enabled state from a
 * Patterns.EMAIL_ADDRESS match on the input. A pass with only bit 0x2 set repeats the match
 * without re-attaching the listener. dirtyFlags is swapped to zero under the instance lock, and it
 * can also be read or replaced through getDirtyFlags() and setDirtyFlags().
 */
package app.forms.binding;

import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.core.ui.customviews.OtpView;
import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Matcher;

import app.support.TaggedHolder;

import adapters.BindingAdapters;

public final class AuthCodeBinding extends OtpVerificationBinding implements app.formbinding.FormBindingImpl
{
    /**
     * Maps each layout view id to its slot in the array that mapBindings() fills; slots 0 and 1
     * are not listed, so those views come from their binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    public final TaggedHolder emailChangedListener = new TaggedHolder(22, this);
    /**
     * Bit 0x4 means attach the listener and check; bit 0x2 means check only. The -1 start value is
     * replaced with 4 in the constructor.
     */
    public long dirtyFlags = -1L;

    static
    {
        sViewsWithIds = new android.util.SparseIntArray();
        AuthCodeBinding.sViewsWithIds.put(R.id.toolbar, 2);
        AuthCodeBinding.sViewsWithIds.put(R.id.back_button, 3);
        AuthCodeBinding.sViewsWithIds.put(R.id.title, 4);
        AuthCodeBinding.sViewsWithIds.put(R.id.cv_assignment_details, 5);
        AuthCodeBinding.sViewsWithIds.put(R.id.email_validation_cl, 6);
        AuthCodeBinding.sViewsWithIds.put(R.id.email_validation_description, 7);
        AuthCodeBinding.sViewsWithIds.put(R.id.email_address_title, 8);
        AuthCodeBinding.sViewsWithIds.put(R.id.til_answer, 9);
        AuthCodeBinding.sViewsWithIds.put(R.id.et_answer, 10);
        AuthCodeBinding.sViewsWithIds.put(R.id.auth_code_cl, 11);
        AuthCodeBinding.sViewsWithIds.put(R.id.icon_group, 12);
        AuthCodeBinding.sViewsWithIds.put(R.id.imageView2, 13);
        AuthCodeBinding.sViewsWithIds.put(R.id.textView2, 14);
        AuthCodeBinding.sViewsWithIds.put(R.id.otpView, 15);
        AuthCodeBinding.sViewsWithIds.put(R.id.tv_receive_email, 16);
        AuthCodeBinding.sViewsWithIds.put(R.id.btn_resend_code, 17);
        AuthCodeBinding.sViewsWithIds.put(R.id.cancel_button, 18);
    }

    public AuthCodeBinding(final View view)
    {
        // 19 is the slot count, one more than the highest index in sViewsWithIds.
        this(view, mapBindings(null, view, 19, null, AuthCodeBinding.sViewsWithIds));
    }

    private AuthCodeBinding(final View view, final Object[] bindings)
    {
        // Argument order follows the base constructor, not the ids: rootLayout receives slot 11
        // (R.id.auth_code_cl), authCodeLayout gets the root at slot 0, and iconGroupLayout gets
        // slot 2 (R.id.toolbar).
        super(view, (ConstraintLayout)bindings[11], (AppCompatImageButton)bindings[3], (Button)bindings[17], (MaterialButton)bindings[18], (ConstraintLayout)bindings[0], (ConstraintLayout)bindings[6], (TextInputEditText)bindings[10], (ImageView)bindings[13], (OtpView)bindings[15], (MaterialButton)bindings[1], (ConstraintLayout)bindings[2]);
        this.authCodeLayout.setTag(null);
        this.submitButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this)
        {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    /** The e-mail input's listener (TaggedHolder kind 22) raises bit 2 and asks for a rebind. */
    @Override
    public long getDirtyFlags() {
        return dirtyFlags;
    }

    @Override
    public void setDirtyFlags(long flags) {
        dirtyFlags = flags;
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: the first pass has dirtyFlags 4, so changed is 4 and both the check and the
        // listener run; a value of 1 gives changed 0 and leaves submitButton as it was.
        final long changed = 0x6L & dirtyFlags;
        boolean matches;
        if (changed != 0L)
        {
            // Submit is enabled only while the entered text is an e-mail address
            final Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(this.answerInput.getText());
            if (matcher != null)
            {
                matches = matcher.matches();
            }
            else
            {
                matches = false;
            }
        }
        else
        {
            matches = false;
        }
        if ((dirtyFlags & 0x4L) != 0x0L)
        {
            BindingAdapters.setTextChangedListener(this.answerInput, this.emailChangedListener);
        }
        if (changed != 0L)
        {
            this.submitButton.setEnabled(matches);
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
    {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }
}
