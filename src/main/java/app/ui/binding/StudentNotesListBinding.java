/*
 * Binds the student notes list screen to typed fields with no data variables: a recycler of notes,
 * an empty-state text, a loading indicator and an image. A five-slot mapping pass finds the views.
 * The private constructor hands four of them to StudentNotesListBindingBase and clears the
 * ConstraintLayout root's tag. dirtyFlags alone records whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitListProgress;
import com.branelor.bralario.R;
import com.google.android.material.textview.MaterialTextView;

public final class StudentNotesListBinding extends StudentNotesListBindingBase {
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.tvNoNotesAdded, 1);
        viewIdIndices.put(R.id.rvStudentPbisNotes, 2);
        viewIdIndices.put(R.id.wlpLoadingNotes, 3);
        viewIdIndices.put(R.id.ivTranslatedByGoogle, 4);
    }

    public long dirtyFlags = -1;

    public StudentNotesListBinding(View _root) {
        this(_root, ViewDataBinding.mapBindings(null, _root, 5, null, viewIdIndices));
    }

    // Receives the views found by a single mapping pass over the layout.
    private StudentNotesListBinding(View _root, Object[] bindings) {
        // Indices are read out of order: ivTranslatedByGoogle at 4 goes first as translatedIcon,
        // then the list at 2, the empty text at 1 and the progress view at 3.
        super(_root, (AppCompatImageView) bindings[4], (RecyclerView) bindings[2], (MaterialTextView) bindings[1], (WaitListProgress) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound from variables, so executing the bindings only clears the pending
            // flag to 0.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The variables are set through their own fields.
        return false;
    }
}
