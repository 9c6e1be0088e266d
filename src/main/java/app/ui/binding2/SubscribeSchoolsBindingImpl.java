/*
 * Concrete binding for the subscribe-schools layout. It receives views that have already been
 * found and passes them straight to the base class, and its binding methods only keep the
 * pendingFlags bookkeeping, because the layout binds no data.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class SubscribeSchoolsBindingImpl extends SubscribeSchoolsBinding
{
    /**
     * Starts at 0, so hasPendingBindings() reports nothing pending until some flag is set.
     */
    public long pendingFlags;
    /**
     * Maps nine view ids to slots 1 through 9; tilSearch gets slot 2 even though the base binding
     * keeps no field for it.
     */
    public static final SparseIntArray viewIdIndex;

    static {
        (viewIdIndex = new SparseIntArray()).put(com.branelor.bralario.R.id.subscribeSchoolsTitle, 1);
        SubscribeSchoolsBindingImpl.viewIdIndex.put(com.branelor.bralario.R.id.tilSearch, 2);
        SubscribeSchoolsBindingImpl.viewIdIndex.put(com.branelor.bralario.R.id.etSearch, 3);
        SubscribeSchoolsBindingImpl.viewIdIndex.put(com.branelor.bralario.R.id.subscribeSchoolsButton, 4);
        SubscribeSchoolsBindingImpl.viewIdIndex.put(com.branelor.bralario.R.id.schoolElements, 5);
        SubscribeSchoolsBindingImpl.viewIdIndex.put(com.branelor.bralario.R.id.subscribeElements, 6);
        SubscribeSchoolsBindingImpl.viewIdIndex.put(com.branelor.bralario.R.id.btn_cancel, 7);
        SubscribeSchoolsBindingImpl.viewIdIndex.put(com.branelor.bralario.R.id.btn_done, 8);
        SubscribeSchoolsBindingImpl.viewIdIndex.put(com.branelor.bralario.R.id.btn_secondary, 9);
    }

    public SubscribeSchoolsBindingImpl(final View view, final MaterialButton materialButton, final MaterialButton materialButton2, final MaterialButton materialButton3, final ConstraintLayout constraintLayout, final TextInputEditText textInputEditText, final RecyclerView recyclerView, final RecyclerView recyclerView2, final FloatingActionButton floatingActionButton, final TextView textView) {
        // Passes views through in the base order: cancel, done, secondary, container, search, the
        // two lists, floating button, title.
        super(view, materialButton, materialButton2, materialButton3, constraintLayout, textInputEditText, recyclerView, recyclerView2, floatingActionButton, textView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No views to update; clearing the flags is what makes hasPendingBindings return false
            // again.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps the binding reported as pending until the requested pass clears it.
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // This layout has no variables.
        return false;
    }
}
