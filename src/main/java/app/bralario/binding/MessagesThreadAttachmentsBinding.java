/*
 * Holds the toolbar and the attachments list of the attachments screen, found by id once when the
 * binding is built around an inflated or existing root. It has no variables and its binding pass
 * is empty, so the owning screen sets up both views itself.
 */
package app.bralario.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/messages_thread_attachments: the attachments screen of the callback version Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class MessagesThreadAttachmentsBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final RecyclerView attachmentsRecycler;

    public MessagesThreadAttachmentsBinding(View root) {
        // No binding component and zero observed fields.
        super((Object) null, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.attachmentsRecycler = root.findViewById(R.id.attachmentsRecycler);
        // Lets DataBinding find this binding from the root view later.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because nothing here marks the binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass that runs the empty executeBindings, so no view changes.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is refused, so nothing can be bound through the generic setter.
        return false;
    }

    public static MessagesThreadAttachmentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the view by hand only when asked and a parent
        // exists.
        View view = inflater.inflate(R.layout.messages_thread_attachments, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new MessagesThreadAttachmentsBinding(view);
    }

    public static MessagesThreadAttachmentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessagesThreadAttachmentsBinding bind(View view) {
        // Wraps an existing root; any id missing from it leaves that field null.
        return new MessagesThreadAttachmentsBinding(view);
    }
}
