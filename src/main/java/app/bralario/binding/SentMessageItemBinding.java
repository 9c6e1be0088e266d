/*
 * Binds a sent-message row, finding its fourteen views by id once. They are the inner layout, the
 * content text and attachments list, the seen, failed and marker images, two time labels, the
 * assignment and status text, the message and note cards with note text, and the info button. No
 * variables exist and executeBindings is empty, so the owner fills and toggles the views directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/sent_message_list_item: a message the current user sent Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class SentMessageItemBinding extends ViewDataBinding {

    public final ConstraintLayout constraintLayout;
    public final TextView contentText;
    public final ImageView seenIndicator;
    public final ImageView ivMessageFailed;
    public final TextView timeAgo;
    public final TextView timestamp;
    public final ImageView messageMarker;
    public final TextView assignmentView;
    public final TextView statusText;
    public final CardView card;
    public final CardView noteCard;
    public final TextView noteText;
    public final RecyclerView rvAttachments;
    public final ImageButton bInfo;

    public SentMessageItemBinding(View root) {
        // No binding component and zero observed fields.
        super((Object) null, root, 0);
        // findViewById also checks the root itself, so this is the root when the root carries that
        // id.
        this.constraintLayout = root.findViewById(R.id.constraintLayout);
        this.contentText = root.findViewById(R.id.contentText);
        this.seenIndicator = root.findViewById(R.id.seenIndicator);
        this.ivMessageFailed = root.findViewById(R.id.ivMessageFailed);
        this.timeAgo = root.findViewById(R.id.timeAgo);
        this.timestamp = root.findViewById(R.id.timestamp);
        this.messageMarker = root.findViewById(R.id.messageMarker);
        this.assignmentView = root.findViewById(R.id.assignmentView);
        this.statusText = root.findViewById(R.id.statusText);
        this.card = root.findViewById(R.id.card);
        this.noteCard = root.findViewById(R.id.noteCard);
        this.noteText = root.findViewById(R.id.noteText);
        this.rvAttachments = root.findViewById(R.id.rvAttachments);
        this.bInfo = root.findViewById(R.id.bInfo);
        // Tags the root so the binding can be looked up from the view.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, because no setter marks the binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass that runs the empty executeBindings, so no view changes.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Refuses every variable id.
        return false;
    }

    public static SentMessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, and adds the view to a non-null parent only when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.sent_message_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new SentMessageItemBinding(view);
    }

    public static SentMessageItemBinding inflate(LayoutInflater inflater) {
        // No parent, so the root is returned unattached and its parent-dependent layout attributes
        // are not applied.
        return inflate(inflater, null, false);
    }

    public static SentMessageItemBinding bind(View view) {
        // Wraps a view already inflated from this layout; a missing id leaves that field null.
        return new SentMessageItemBinding(view);
    }
}
