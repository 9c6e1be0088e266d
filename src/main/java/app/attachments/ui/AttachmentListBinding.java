/*
 * Declares a binding over a list's recycler view and empty-state text, with no inflate helper;
 * AttachmentListBindingImpl builds it from root views that are already inflated.
 */
package app.attachments.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class AttachmentListBinding extends ViewDataBinding {
    public static final int dataBindingIndex = 0;
    public final MaterialTextView emptyText;
    public final RecyclerView recyclerView;

    public AttachmentListBinding(View view, RecyclerView recyclerView, MaterialTextView emptyText) {
        // Zero observable local fields, since nothing here is observed.
        super(null, view, 0);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
