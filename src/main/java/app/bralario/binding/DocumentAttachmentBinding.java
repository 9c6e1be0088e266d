package app.bralario.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import app.attachment.AttachmentUI;

/**
 * Binding of layout/message_document_attachment_list_item: a document attached to a message Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class DocumentAttachmentBinding extends ViewDataBinding {

    public final TextView timestamp;
    public final TextView fileName;
    public final ImageButton attachmentAction;
    public final CardView cardView;
    public final ImageButton moreButton;
    public final ImageView ivFlaggedIcon;
    public final ImageButton bOptions;
    public final ImageButton optionsButton;

    private AttachmentUI attachment;

    public AttachmentUI getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentUI attachment) {
        this.attachment = attachment;
    }

    public DocumentAttachmentBinding(View root) {
        super((Object) null, root, 0);
        this.timestamp = root.findViewById(R.id.timestamp);
        this.fileName = root.findViewById(R.id.fileName);
        this.attachmentAction = root.findViewById(R.id.attachmentAction);
        this.cardView = root.findViewById(R.id.cardView);
        this.moreButton = root.findViewById(R.id.moreButton);
        this.ivFlaggedIcon = root.findViewById(R.id.iv_flagged_icon);
        this.bOptions = root.findViewById(R.id.b_options);
        this.optionsButton = root.findViewById(R.id.optionsButton);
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

    public static DocumentAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.message_document_attachment_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new DocumentAttachmentBinding(view);
    }

    public static DocumentAttachmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DocumentAttachmentBinding bind(View view) {
        return new DocumentAttachmentBinding(view);
    }
}
