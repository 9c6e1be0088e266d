package app.forms.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of an attachment row of a file question (forms_attachment_list_item): the file's icon,
 * name and size, and the delete button. The attachment list reads the views under its own names
 * through the getters at the end.
 */
public abstract class AttachmentBaseBinding extends ViewDataBinding {
    public final AppCompatImageButton deleteButton;
    public final ConstraintLayout container;
    public final ImageView attachmentIcon;
    public final TextView titleText;
    public final TextView subtitleText;

    protected AttachmentBaseBinding(View root, AppCompatImageButton deleteButton, ConstraintLayout container, ImageView attachmentIcon, TextView titleText, TextView subtitleText) {
        super((Object) null, root, 0);
        this.deleteButton = deleteButton;
        this.container = container;
        this.attachmentIcon = attachmentIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    public TextView getFileName() {
        return titleText;
    }

    public TextView getFileSize() {
        return subtitleText;
    }

    public ImageView getIcon() {
        return attachmentIcon;
    }
}
