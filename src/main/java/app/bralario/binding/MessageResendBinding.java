/*
 * Binds the resend prompt layout. The constructor maps four slots and passes the delete card (slot
 * 3) and the resend card (slot 2) to ResendCardBinding as cardLeft and cardRight. Nothing is
 * data-bound: executeBindings only zeroes mDirtyFlags, and onFieldChange and setVariable always
 * return false. The flag therefore only feeds hasPendingBindings between construction or
 * invalidateAll and the next pass.
 */
package app.bralario.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import com.google.android.material.card.MaterialCardView;

public final class MessageResendBinding extends ResendCardBinding {

    /**
     * The title and both cards are located by id; only the root in slot 0 has no entry.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.tv_title, 1);
        ids.put(R.id.cv_resend, 2);
        ids.put(R.id.cv_delete, 3);
    }

    public long mDirtyFlags;

    public MessageResendBinding(View view) {
        // A slot count of 4 covers indices 0 to 3, which sViewsWithIds uses.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private MessageResendBinding(View view, Object[] additionalFields) {
        super(view, (MaterialCardView) additionalFields[3],
            (MaterialCardView) additionalFields[2]);
        this.mDirtyFlags = -1L;
        TextView titleView = (TextView) additionalFields[1];
        ((ConstraintLayout) additionalFields[0]).setTag(null);
        // Tagging the root with this binding lets code map the view back to it.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending work until the first executeBindings().
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No variable is set by id; the owner sets the fields directly.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
