/*
 * Gives a voice-memo message row its eight views as fields, found by id once in the constructor,
 * and keeps the row's AttachmentUI. The attachment is only stored: setAttachment touches no view
 * and executeBindings is empty. The owning holder therefore fills the timestamp, seek bar and play
 * toggle itself, and reads the attachment back through getAttachment. setVariable accepts nothing,
 * so the attachment can be set only through its setter.
 */
package app.bralario.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.cardview.widget.CardView;
import app.attachment.AttachmentUI;

/**
 * Binding of layout/message_audio_attachment_list_item: a voice memo attached to a message Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class AudioAttachmentBinding extends ViewDataBinding {

    public final TextView timestamp;
    public final ImageButton optionsButton;
    public final ImageButton bOptions;
    public final CardView cardView;
    public final ImageButton moreButton;
    public final ImageView ivFlaggedIcon;
    public final SeekBar audioSeekBar;
    public final ToggleButton audioPlayButton;

    /**
     * Null until setAttachment is called. Nothing in this class reads it.
     */
    private AttachmentUI attachment;

    public AttachmentUI getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentUI attachment) {
        this.attachment = attachment;
    }

    public AudioAttachmentBinding(View root) {
        super((Object) null, root, 0);
        this.timestamp = root.findViewById(R.id.timestamp);
        this.optionsButton = root.findViewById(R.id.optionsButton);
        this.bOptions = root.findViewById(R.id.b_options);
        this.cardView = root.findViewById(R.id.cardView);
        this.moreButton = root.findViewById(R.id.moreButton);
        this.ivFlaggedIcon = root.findViewById(R.id.iv_flagged_icon);
        this.audioSeekBar = root.findViewById(R.id.audioSeekBar);
        this.audioPlayButton = root.findViewById(R.id.audio_play_button);
        // Runs after the lookups so the root is tagged with a fully built binding, which can then
        // be found again from the view.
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

    public static AudioAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. The view is added
        // afterwards, and only when parent is non-null and attachToParent is set.
        View view = inflater.inflate(R.layout.message_audio_attachment_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new AudioAttachmentBinding(view);
    }

    public static AudioAttachmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    public static AudioAttachmentBinding bind(View view) {
        return new AudioAttachmentBinding(view);
    }
}
