/*
 * Holds direct references to four views, found once by id, plus one dirty flag that records
 * whether a rebind is pending. The constructor and invalidateAll set the flag and request a
 * rebind. executeBindings clears the flag, and hasPendingBindings reads it. All three touch the
 * flag under the instance lock.
 */
package com.branelor.materials.documents.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.bralario.R;
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds documents_fragment: the toolbar (title, search and details menu), the breadcrumb trail,
 * the documents list and the error text. The layout has no expressions, so a bind only clears the
 * pending flag.
 */
public final class DocumentsFragmentBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; the constructor reads the
     * views back from slots 1 to 4.
     */
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.toolbar, 1);
        viewIdIndices.put(R.id.documentsList, 2);
        viewIdIndices.put(R.id.errorText, 3);
        viewIdIndices.put(R.id.breadCrumbView, 4);
    }

    public final MaterialToolbar toolbar;
    public final RecyclerView documentsList;
    public final AppCompatTextView errorText;
    public final BreadCrumbView breadCrumbView;

    /**
     * Starts at -1 until the constructor sets it to 1; 0 means no bind is pending.
     */
    public long dirtyFlags = -1;

    public DocumentsFragmentBinding(View root) {
        // mapBindings is given 5 slots so that indices 1 to 4 fit.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, viewIdIndices));
    }

    private DocumentsFragmentBinding(View root, Object[] bindings) {
        super((Object) null, root, 0);
        this.toolbar = (MaterialToolbar) bindings[1];
        this.documentsList = (RecyclerView) bindings[2];
        this.errorText = (AppCompatTextView) bindings[3];
        this.breadCrumbView = (BreadCrumbView) bindings[4];
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The layout declares no variables, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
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
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * No observed fields exist, so a change never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
