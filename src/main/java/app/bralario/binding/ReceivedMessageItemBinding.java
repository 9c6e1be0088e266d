/*
 * Binds a received-message row, finding its eighteen views by id once. They are the sender avatar
 * and name, the message text and attachments list, the broadcast marks and divider, two time
 * labels, the info and two options buttons, the message and note cards with note text, and the
 * flag icon and resolved text. Nothing is bound through variables and executeBindings is empty, so
 * the owner shows, hides and fills these views itself.
 */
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/received_message_list_item: a message received from another participant Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class ReceivedMessageItemBinding extends ViewDataBinding {

    public final ImageButton optionsButton;
    public final ImageView ivAvatar;
    public final TextView senderName;
    public final ImageView googleAttribution;
    public final RecyclerView rvAttachments;
    public final TextView messageText;
    public final TextView broadcastIndicator;
    public final ImageView broadcastIndicatorImage;
    public final TextView timeAgo;
    public final TextView timestamp;
    public final View broadcastDivider;
    public final ImageButton bInfo;
    public final ImageButton bOptions;
    public final CardView card;
    public final CardView noteCard;
    public final TextView noteText;
    public final ImageView ivFlaggedIcon;
    public final TextView flagResolvedText;

    public ReceivedMessageItemBinding(View root) {
        // No binding component and zero observed fields.
        super((Object) null, root, 0);
        // One of two separate options buttons: this one has id optionsButton, while bOptions has
        // id b_options.
        this.optionsButton = root.findViewById(R.id.optionsButton);
        this.ivAvatar = root.findViewById(R.id.ivAvatar);
        this.senderName = root.findViewById(R.id.senderName);
        // A missing id yields null from findViewById, so each field may be null if the layout
        // lacks the view.
        this.googleAttribution = root.findViewById(R.id.googleAttribution);
        this.rvAttachments = root.findViewById(R.id.rvAttachments);
        this.messageText = root.findViewById(R.id.messageText);
        this.broadcastIndicator = root.findViewById(R.id.broadcastIndicator);
        this.broadcastIndicatorImage = root.findViewById(R.id.broadcastIndicatorImage);
        this.timeAgo = root.findViewById(R.id.timeAgo);
        this.timestamp = root.findViewById(R.id.timestamp);
        this.broadcastDivider = root.findViewById(R.id.broadcastDivider);
        this.bInfo = root.findViewById(R.id.bInfo);
        // Its id differs from optionsButton's, so the two fields hold different views.
        this.bOptions = root.findViewById(R.id.b_options);
        this.card = root.findViewById(R.id.card);
        this.noteCard = root.findViewById(R.id.noteCard);
        this.noteText = root.findViewById(R.id.noteText);
        // Found by the id iv_flagged_icon.
        this.ivFlaggedIcon = root.findViewById(R.id.iv_flagged_icon);
        this.flagResolvedText = root.findViewById(R.id.flagResolvedText);
        // Tags the root so DataBinding lookups on the view return this binding.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports no pending work; no setter marks the binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules the empty executeBindings pass, which changes no view.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Refuses every variable id; the row has no variables.
        return false;
    }

    public static ReceivedMessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only supplies layout params, then adds the view by
        // hand when asked and the parent is non-null.
        View view = inflater.inflate(R.layout.received_message_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new ReceivedMessageItemBinding(view);
    }

    public static ReceivedMessageItemBinding inflate(LayoutInflater inflater) {
        // No parent, so the root is returned unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    public static ReceivedMessageItemBinding bind(View view) {
        // Wraps an already inflated row; any of the eighteen ids it lacks leaves that field null.
        return new ReceivedMessageItemBinding(view);
    }
}
