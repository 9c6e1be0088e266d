/*
 * Declares the binding for one attachment row inflated from expandable_attachment_list_item: an
 * icon, a name label and the AttachmentUI the row shows. inflate builds the row, optionally adds
 * it to parent, and returns AttachmentItemBindingImpl, which fills the view fields and keeps the
 * icon in step with attachment.
 */
package app.attachments.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.attachment.AttachmentUI;
import com.branelor.bralario.R;

public abstract class AttachmentItemBinding extends ViewDataBinding {
    public static final int dataBindingIndex = 0;
    public final ImageView iconImage;
    public final TextView nameText;
    /**
     * Set through setVariable, which also schedules a rebind; assigning the field directly
     * schedules nothing.
     */
    public AttachmentUI attachment;

    public AttachmentItemBinding(View view, ImageView iconImage, TextView nameText) {
        super(null, view, 0);
        this.iconImage = iconImage;
        this.nameText = nameText;
    }

    /**
     * Inflates one attachment row (layout expandable_attachment_list_item) and binds it.
     */
    public static AttachmentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only, and must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.expandable_attachment_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new AttachmentItemBindingImpl(view);
    }
}
