/*
 * Binding for a row with no bound views or variables. It gives the row a binding object; its
 * single dirty bit only records whether the first, empty pass has run.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.bralario.R;

/**
 * Binds form_empty_item.xml: the row shown when a form has no questions.
 */
public class FormEmptyItemBinding extends ViewDataBinding {
    /**
     * Left empty because no view in this layout is looked up by id.
     */
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
    }

    /**
     * Starts at -1, meaning all bits are set, but the constructor's invalidateAll replaces it with
     * 1 before any pass runs.
     */
    public long dirtyFlags = -1;

    public FormEmptyItemBinding(@NonNull View root) {
        // One slot only, and no ids are mapped into it.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, viewIdIndices));
    }

    private FormEmptyItemBinding(@NonNull View root, Object[] bindings) {
        // The mapped array is not kept, since the row has no child views to hold.
        super((Object) null, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FormEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.form_empty_item, parent, attachToParent);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the bit is the whole pass: there is nothing to draw, so hasPendingBindings
            // turns false after one run.
            dirtyFlags = 0L;
        }
    }
}
