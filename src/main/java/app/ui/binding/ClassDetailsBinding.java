/*
 * Binds the class details layout, with its title, tab strip and pager, to typed fields and tracks
 * only whether a rebind is pending. The public constructor maps the tree into a five-slot array.
 * The private constructor passes three of those views up to ClassDetailsBindingBase.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.bralario.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ClassDetailsBinding extends ClassDetailsBindingBase {
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.tv_title, 1);
        viewIdIndices.put(R.id.tv_class_title, 2);
        viewIdIndices.put(R.id.tabLayout, 3);
        viewIdIndices.put(R.id.pagerContainer, 4);
    }

    public long dirtyFlags = -1;

    public ClassDetailsBinding(View _root) {
        this(_root, ViewDataBinding.mapBindings(null, _root, 5, null, viewIdIndices));
    }

    // Receives the views found by a single mapping pass over the layout.
    private ClassDetailsBinding(View _root, Object[] bindings) {
        // The view registered as tv_class_title at index 2 becomes the base's title field. The
        // pager and the tab layout come from indices 4 and 3.
        super(_root, (ViewPager2) bindings[4], (TabLayout) bindings[3], (MaterialTextView) bindings[2]);
        MaterialTextView titleView = (MaterialTextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Any nonzero value marks a pending rebind. invalidateAll restores this same 2, and
            // executeBindings clears it to 0.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The variables are set through their own fields.
        return false;
    }
}
