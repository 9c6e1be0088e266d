/*
 * Concrete month-grid binding whose only state is a dirty flag. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it. It binds no
 * variables and ignores field changes.
 */
package app.calendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding extends RecyclerBindingBase {
    /**
     * Nonzero means changes are pending; hasPendingBindings() reports false only for 0.
     */
    public long pendingFlags;

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings use to write the flag.
        synchronized (this) {
            if (this.pendingFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object token, int localFieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }

    }

    public RecyclerBinding(View view, RecyclerView recyclerView) {
        super(view, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        // Requested after the flag is set, outside the lock.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The variables are set through their own fields and setters.
        return false;
    }
}
