/*
 * Binds a row for a document queued for sending: the file name text and a remove button. Unlike
 * the image and audio rows, setAttachment writes into the view at once instead of waiting for
 * executeBindings, which is empty. Each call therefore replaces the shown name straight away. The
 * remove button is only exposed, and its click handling belongs to the owner.
 */
package app.bralario.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import android.widget.ImageButton;
import android.widget.TextView;
import app.attachment.AttachmentUI;

/**
 * Binding of layout/document_attachment_list_item: a document waiting to be sent Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class DocumentAttachmentItemBinding extends ViewDataBinding {

    public final TextView contentView;
    public final ImageButton removeButton;

    private AttachmentUI attachment;

    public AttachmentUI getAttachment() {
        return attachment;
    }

    /**
     * A null attachment clears the text instead of failing. A non-null one shows whatever
     * getFileName returns, so an attachment named report.pdf shows report.pdf.
     */
    public void setAttachment(AttachmentUI attachment) {
        this.attachment = attachment;
        // The row shows the document by its name.
        contentView.setText(attachment == null ? null : attachment.getFileName());
    }

    public DocumentAttachmentItemBinding(View root) {
        super((Object) null, root, 0);
        this.contentView = root.findViewById(R.id.contentView);
        this.removeButton = root.findViewById(R.id.removeButton);
        // Tags the root so the binding can be found again from the view.
        setRootTag(root);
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

    public static DocumentAttachmentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.document_attachment_list_item, parent, false);
        // The view is inflated without attaching, so parent only gives layout params. It is added
        // only for a non-null parent with attachToParent set.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new DocumentAttachmentItemBinding(view);
    }

    public static DocumentAttachmentItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the row is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    public static DocumentAttachmentItemBinding bind(View view) {
        return new DocumentAttachmentItemBinding(view);
    }
}
