/*
 * Mirrors the view model's messagesEnabled flow onto the messages switch. Setting the view model,
 * or a change in the flow, ORs a dirty bit in under the lock and requests a rebind.
 * executeBindings takes and clears the bits, re-registers the current model's flow in slot 0 and
 * sets the switch from its value.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBindingKtx;

import com.branelor.bralario.R;
import com.branelor.media.settings.ui.MessagesNotificationsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Slot 0 is the root, slot 1 the switch (bound to messagesEnabled), slot 2 the toolbar. Bit 1 is the
 * messagesEnabled flow, bit 2 the view model, bit 4 the first pass.
 */
public final class MessagesNotificationsBindingImpl extends MessagesNotificationsBinding {
    /**
     * Only the toolbar is mapped by id; the root and the switch are found through their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    /**
     * Starts with every bit set; the constructor overwrites it with 4 before binding.
     */
    public long mDirtyFlags = -1;

    public MessagesNotificationsBindingImpl(View view) {
        // 3 slots: root, switch and toolbar.
        this(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private MessagesNotificationsBindingImpl(View view, Object[] bindings) {
        super(view, 1, (MaterialToolbar) bindings[2], (MaterialSwitch) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messagesSwitch.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // The first-pass bit alone passes mask 7, so the switch is set on the first pass even
            // with no view model yet.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == com.branelor.bralario.BR.viewModel) {
            this.viewModel = (MessagesNotificationsViewModel) variable;
            synchronized (this) {
                // Bit 2 makes the next pass pick up the new model's flow and move the registration
                // to it.
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(com.branelor.bralario.BR.viewModel);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the observed messagesEnabled flow; returning true tells the binding to
        // rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change during binding sets
            // fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessagesNotificationsViewModel model = this.viewModel;
        Boolean checked = null;
        if ((dirtyFlags & 7L) != 0) {
            MutableStateFlow<Boolean> enabled = model != null ? model.getMessagesEnabled() : null;
            // A null flow removes the earlier registration, so an old model's flow stops causing
            // rebinds.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, enabled);
            if (enabled != null) {
                checked = enabled.getValue();
            }
            // Without a model or a value the switch is unchecked, since Boolean.TRUE.equals(null)
            // is false.
            this.messagesSwitch.setChecked(Boolean.TRUE.equals(checked));
        }
    }
}
