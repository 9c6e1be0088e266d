/*
 * Wraps an inflated messages-list row: the constructor finds its five text views by id once and
 * installs a click listener on the root. The owner hands in a thread and the list's view model
 * through the setters. Setting the thread writes its unread count into the badge straight away. A
 * tap reads both stored values at click time and passes the thread to the view model. The
 * generated binding pass is empty, so the row changes only through these setters.
 */
package app.bralario.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import android.widget.TextView;
import app.chat.ChatUI;
import com.branelor.chat.ui.MessagesListViewModel;

/**
 * Binding of layout/messages_list_item: a one-to-one thread of the messages list Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class MessagesListItemBinding extends ViewDataBinding {

    public final TextView participantLabel;
    public final TextView lastMessageView;
    public final TextView tvUnreadMessages;
    public final TextView titleView;
    public final TextView timeAgoView;

    /**
     * Stored for the click listener and for getChatUI.
     */
    private ChatUI chatUI;

    public ChatUI getChatUI() {
        return chatUI;
    }

    /**
     * The thread must be non-null, because its count is read at once. The count is shown exactly
     * as given, so 12 shows "12" and 0 shows "0"; the badge is not hidden here.
     */
    public void setChatUI(ChatUI chatUI) {
        this.chatUI = chatUI;
        // The layout's binding: the badge shows the number of unread messages.
        tvUnreadMessages.setText(String.valueOf(chatUI.getUnreadMessagesCount()));
    }

    private MessagesListViewModel viewModel;

    public MessagesListViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(MessagesListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public MessagesListItemBinding(View root) {
        // Passes no binding component and zero observed fields, so no field change is ever routed
        // to onFieldChange.
        super((Object) null, root, 0);
        this.participantLabel = root.findViewById(R.id.participantLabel);
        this.lastMessageView = root.findViewById(R.id.lastMessageView);
        this.tvUnreadMessages = root.findViewById(R.id.tvUnreadMessages);
        this.titleView = root.findViewById(R.id.titleView);
        this.timeAgoView = root.findViewById(R.id.timeAgoView);
        // Tags the root with this binding so DataBinding can find the binding again from the view.
        setRootTag(root);
        // The row's android:onClick: the thread opens through the list's view model.
        root.setOnClickListener(v -> {
            if (viewModel != null && chatUI != null) viewModel.onItemClick(chatUI);
        });
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports no pending work, because no setter marks anything dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass that runs the empty executeBindings, so no view changes.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Refuses every variable id; values go in through the typed setters only.
        return false;
    }

    public static MessagesListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params. The view is added
        // by hand when asked, and a null parent gives the root no layout params from it.
        View view = inflater.inflate(R.layout.messages_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new MessagesListItemBinding(view);
    }

    public static MessagesListItemBinding inflate(LayoutInflater inflater) {
        // No parent, so the returned root is not attached and its parent-dependent layout
        // attributes are not applied yet.
        return inflate(inflater, null, false);
    }

    public static MessagesListItemBinding bind(View view) {
        // Wraps a view already inflated from this layout; an id it lacks leaves that field null,
        // since findViewById returns null.
        return new MessagesListItemBinding(view);
    }
}
