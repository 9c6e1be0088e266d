package app.bralario.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import app.attachment.AttachmentUI;

/**
 * Binding of layout/message_document_attachment_list_item: a document attached to a message. The
 * generated part (MessageItemBinding) binds the icon, time and file name from [attachment]; the row
 * holder reads the same views under its own names (timestamp, fileName, attachmentAction,
 * cardView, moreButton).
 */
public abstract class DocumentAttachmentBinding extends ViewDataBinding {

    public final MaterialButton bOptions;
    public final CardView card;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final ImageView ivFlaggedIcon;
    public final TimeAgo timeAgo;
    public final TextView fileNameText;

    /** The holder's names for the same views. */
    public final TextView timestamp;
    public final TextView fileName;
    public final MaterialButton attachmentAction;
    public final CardView cardView;
    public final View moreButton;

    protected AttachmentUI attachment;

    protected DocumentAttachmentBinding(View root, MaterialButton bOptions, CardView card,
            ConstraintLayout container, ImageView icon, ImageView ivFlaggedIcon, TimeAgo timeAgo,
            TextView fileNameText) {
        super((Object) null, root, 0);
        this.bOptions = bOptions;
        this.card = card;
        this.container = container;
        this.icon = icon;
        this.ivFlaggedIcon = ivFlaggedIcon;
        this.timeAgo = timeAgo;
        this.fileNameText = fileNameText;
        this.timestamp = timeAgo;
        this.fileName = fileNameText;
        // The options button: a tap on the row reveals it for a while, a tap on it opens the file.
        this.attachmentAction = bOptions;
        this.cardView = card;
        this.moreButton = container;
    }

    public AttachmentUI getAttachment() {
        return attachment;
    }

    /** Sets the row's attachment and rebinds the icon, time and file name. */
    public void setAttachment(AttachmentUI attachment) {
        this.attachment = attachment;
        invalidateAll();
    }

    public static DocumentAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.message_document_attachment_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new MessageItemBinding(view);
    }

    public static DocumentAttachmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DocumentAttachmentBinding bind(View view) {
        return new MessageItemBinding(view);
    }
}
