package app.bralario.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import app.attachment.AttachmentUI;

/**
 * In SentMessageBinding, contentLayout is the root, sentIcon is the iv_flagged_icon view, and
 * flaggedIcon is the view that gets the image and file name from viewModel.
 */
public abstract class MessageOptionsBinding extends ViewDataBinding {

    public final MaterialButton optionsButton;

    public final MaterialButton sentOptionsButton;

    public final ConstraintLayout contentLayout;

    public final ImageView flaggedIcon;

    public final ImageView sentIcon;

    public final TimeAgo timeAgo;

    public AttachmentUI viewModel;

    public static final int sRootIndex;

    static {
        sRootIndex = 0;
    }

    public MessageOptionsBinding(View view, MaterialButton optionsButton, MaterialButton sentOptionsButton, ConstraintLayout contentLayout, ImageView flaggedIcon, ImageView sentIcon, TimeAgo timeAgo) {
        super((java.lang.Object) null, view, 0);
        this.optionsButton = optionsButton;
        this.sentOptionsButton = sentOptionsButton;
        this.contentLayout = contentLayout;
        this.flaggedIcon = flaggedIcon;
        this.sentIcon = sentIcon;
        this.timeAgo = timeAgo;
    }

    /** The attachment's time, named timestamp in the rows of the other attachment kinds. */
    public TimeAgo getTimestamp() {
        return timeAgo;
    }

    /** The options button of a received attachment. */
    public MaterialButton getBOptions() {
        return optionsButton;
    }

    /** The options button of a sent attachment. */
    public MaterialButton getBOptionsSent() {
        return sentOptionsButton;
    }

    /** The flag icon that the reporter sees. */
    public ImageView getIvFlaggedIcon() {
        return sentIcon;
    }

    /** Sets the attachment the row shows. */
    public void setAttachment(AttachmentUI attachment) {
        this.viewModel = attachment;
        // A recycled row binds its new attachment again: its image loads, its shade and spinner hide once loaded.
        invalidateAll();
    }

    /** The row's constraint layout, which the image, overlay and progress are placed in. */
    public ConstraintLayout getContainer() {
        return contentLayout;
    }

    /** The view that shows the attached image. */
    public ImageView getImage() {
        return flaggedIcon;
    }

    /** The shade drawn over the image while it loads. */
    public View getOverlay() {
        return getRoot().findViewById(R.id.overlay);
    }

    /** The spinner shown while the image loads. */
    public View getProgress() {
        return getRoot().findViewById(R.id.progress);
    }

    /**
     * Inflates message_image_attachment_list_item, an image attached to a message.
     */
    public static MessageOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.message_image_attachment_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new SentMessageBinding(view);
    }
}
