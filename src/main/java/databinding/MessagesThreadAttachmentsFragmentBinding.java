package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/messages_thread_attachments_fragment: the attachments of a thread Views are looked up by id once; the
 * variables are plain values that the owner reads back. It is the attachments screen's binding that FileDownloadTask
 * reads (the same views, toolbar and attachmentsRecycler).
 */
public class MessagesThreadAttachmentsFragmentBinding extends app.bralario.binding.MessagesThreadAttachmentsBinding {

    public MessagesThreadAttachmentsFragmentBinding(View root) {
        super(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public static MessagesThreadAttachmentsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.messages_thread_attachments_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new MessagesThreadAttachmentsFragmentBinding(view);
    }

    public static MessagesThreadAttachmentsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessagesThreadAttachmentsFragmentBinding bind(View view) {
        return new MessagesThreadAttachmentsFragmentBinding(view);
    }
}
