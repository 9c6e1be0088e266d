/*
 * Binds a group thread row of the messages list: four text views, the thread's ChatUI and the
 * list's MessagesListViewModel. setChatUI fills the title and the unread count at once, and leaves
 * messageText and timeAgoView to the caller. The click listener is set once in the constructor and
 * reads both fields at click time. The view model and the chat can therefore be set in either
 * order, and replaced later, without registering the listener again.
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
 * Binding of layout/messages_list_group_item: a group thread of the messages list Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class MessagesListGroupItemBinding extends ViewDataBinding {

    public final TextView messageText;
    public final TextView tvUnreadMessages;
    public final TextView timeAgoView;
    public final TextView titleView;

    private ChatUI chatUI;

    public ChatUI getChatUI() {
        return chatUI;
    }

    /**
     * chatUI must be non-null, because getTitle is called on it without a check.
     */
    public void setChatUI(ChatUI chatUI) {
        this.chatUI = chatUI;
        // The layout's bindings: the thread's title and its number of unread messages.
        titleView.setText(chatUI.getTitle());
        // The count is always shown as text, including zero: a count of 3 shows "3" and 0 shows
        // "0".
        tvUnreadMessages.setText(String.valueOf(chatUI.getUnreadMessagesCount()));
    }

    private MessagesListViewModel viewModel;

    public MessagesListViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(MessagesListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public MessagesListGroupItemBinding(View root) {
        super((Object) null, root, 0);
        this.messageText = root.findViewById(R.id.messageText);
        this.tvUnreadMessages = root.findViewById(R.id.tvUnreadMessages);
        this.timeAgoView = root.findViewById(R.id.timeAgoView);
        this.titleView = root.findViewById(R.id.titleView);
        setRootTag(root);
        // The row's android:onClick: the thread opens through the list's view model.
        root.setOnClickListener(v -> {
            // A click that comes before both the view model and the chat are set is ignored.
            if (viewModel != null && chatUI != null) viewModel.onItemClick(chatUI);
        });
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

    public static MessagesListGroupItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent for layout params only. It is added to parent only
        // when parent is non-null and attachToParent is true.
        View view = inflater.inflate(R.layout.messages_list_group_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new MessagesListGroupItemBinding(view);
    }

    public static MessagesListGroupItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessagesListGroupItemBinding bind(View view) {
        return new MessagesListGroupItemBinding(view);
    }
}
