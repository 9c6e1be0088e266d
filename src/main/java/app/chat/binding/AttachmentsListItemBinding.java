/*
 * Binds an attachment row of the thread info list, holding its download button and name text found
 * by id once. setAttachment stores the attachment and writes its file name into the text at once,
 * while the download button is left to the owner. The generated binding pass is empty, so the
 * setter is the only place the row's text changes.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import app.attachment.AttachmentUI;
import com.branelor.core.ui.customviews.DownloadButtonProgress;

/**
 * Binding of layout/attachments_list_item: an attachment of the thread info list Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class AttachmentsListItemBinding extends ViewDataBinding {

    public final DownloadButtonProgress attachmentDownloadButton;

    /**
     * Stored so getAttachment can report which attachment the row shows.
     */
    private AttachmentUI attachment;

    public AttachmentUI getAttachment() {
        return attachment;
    }

    /** The attachment shown: its file name is the row's text. */
    public void setAttachment(AttachmentUI attachment) {
        this.attachment = attachment;
        // A null attachment sets the text to an empty string, so the previous name is not left
        // showing.
        attachmentName.setText(attachment == null ? "" : attachment.getFileName());
    }

    /**
     * Assigned in the constructor, so it is set before any call to setAttachment.
     */
    public final TextView attachmentName;

    public AttachmentsListItemBinding(View root) {
        // No binding component and zero observed fields.
        super((Object) null, root, 0);
        // findViewById returns null for a missing id, and the field then stays null.
        this.attachmentDownloadButton = root.findViewById(R.id.attachmentDownloadButton);
        this.attachmentName = root.findViewById(R.id.attachmentName);
        // Tags the root so DataBinding lookups on the view return this binding.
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
        // Schedules the empty executeBindings pass, so the name changes only through
        // setAttachment.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Refuses every variable id; the attachment must go through setAttachment.
        return false;
    }

    public static AttachmentsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only supplies layout params, then adds the view by
        // hand only when asked.
        View view = inflater.inflate(R.layout.attachments_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new AttachmentsListItemBinding(view);
    }

    public static AttachmentsListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AttachmentsListItemBinding bind(View view) {
        // Wraps a view already inflated from this layout; a missing id leaves that field null.
        return new AttachmentsListItemBinding(view);
    }
}
