package app.attachments.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.attachment.AttachmentUI;

/**
 * Base binding for one attachment row: an icon, a name, and the row's item.
 */
public abstract class AttachmentItemBinding extends ViewDataBinding {
    public static final int dataBindingIndex = 0;
    public final ImageView iconImage;
    public final TextView nameText;
    /**
     * Reassignable per row; the subclass reads it when bit 1 or 2 is set.
     */
    public AttachmentUI attachment;

    public AttachmentItemBinding(View view, ImageView iconImage, TextView nameText) {
        super(null, view, 0);
        this.iconImage = iconImage;
        this.nameText = nameText;
    }
}
