package app.calendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding extends RecyclerBindingBase {
    /**
     * Nonzero means changes are pending; h() reports false only for 0.
     */
    public long pendingFlags;

    @Override
    public final boolean h() {
        // Both methods here hold this object's lock. Writes to pendingFlags elsewhere should hold
        // it as well.
        synchronized (this) {
            if (this.pendingFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean m(int fieldId, int localFieldId, Object token) {
        return false;
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }

    }

    public RecyclerBinding(View view, RecyclerView recyclerView) {
        super(view, recyclerView);
    }
}
