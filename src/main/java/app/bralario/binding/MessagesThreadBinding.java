/*
 * Binds the thread screen's root to its eleven views: toolbar, header title, the recipient bar
 * with hint, chips, contact search and recipient list, the message list, the attribution text and
 * image, and the sender box. They are found by id once in the constructor. The binding holds no
 * variables and its binding pass is empty, so the owning screen drives every view through these
 * fields. The static inflate methods build the layout fresh, while bind wraps a view already
 * inflated from it.
 */
package app.bralario.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.chat.ui.senderbox.SenderCenterBox;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding of layout/messages_thread: the thread screen of the callback version: compose or read Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class MessagesThreadBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView headerTitle;
    public final LinearLayout recipientBar;
    public final TextView recipientsHint;
    public final ChipGroup chipGroup;
    public final SearchView searchViewContacts;
    public final RecyclerView rvRecipient;
    public final RecyclerView rvMessages;
    public final TextView translationAtribution;
    public final ImageView ivGoogleAttribution;
    public final SenderCenterBox containerForm;

    public MessagesThreadBinding(View root) {
        // Passes no binding component and zero observed fields, so no LiveData or observable is
        // watched.
        super((Object) null, root, 0);
        // findViewById yields null for an id the layout lacks, and the field then stays null for
        // the binding's life.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.headerTitle = root.findViewById(R.id.headerTitle);
        this.recipientBar = root.findViewById(R.id.recipientBar);
        this.recipientsHint = root.findViewById(R.id.recipientsHint);
        this.chipGroup = root.findViewById(R.id.chipGroup);
        this.searchViewContacts = root.findViewById(R.id.searchViewContacts);
        this.rvRecipient = root.findViewById(R.id.rvRecipient);
        this.rvMessages = root.findViewById(R.id.rvMessages);
        this.translationAtribution = root.findViewById(R.id.translationAtribution);
        this.ivGoogleAttribution = root.findViewById(R.id.ivGoogleAttribution);
        this.containerForm = root.findViewById(R.id.containerForm);
        // Tags the root so DataBinding lookups on the view return this binding.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports no pending work, since no setter marks the binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        // The rebind it schedules runs the empty executeBindings, so it changes nothing on screen.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Refuses every variable id; this binding has no variables.
        return false;
    }

    public static MessagesThreadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only supplies layout params, then adds the view by
        // hand when attachToParent is true and the parent is non-null.
        View view = inflater.inflate(R.layout.messages_thread, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new MessagesThreadBinding(view);
    }

    public static MessagesThreadBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one until it is added somewhere.
        return inflate(inflater, null, false);
    }

    public static MessagesThreadBinding bind(View view) {
        // The view must come from this layout for the eleven fields to be non-null.
        return new MessagesThreadBinding(view);
    }
}
