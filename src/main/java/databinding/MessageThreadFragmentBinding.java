/*
 * Gives the message thread screen typed access to its toolbars, header, recipient search and
 * chips, banners, loading bar, lists and sender box. It also holds a view model and two integers
 * that the owner stores and reads back. The constructor finds each view once. Three fields only
 * repeat an earlier lookup, so a list or the sender box can be reached under two names. No binding
 * expressions run: the setters schedule nothing and the pass is empty.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.chat.ui.MessagesThreadViewModel;
import com.branelor.chat.ui.senderbox.SenderCenterBox;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding of layout/message_thread_fragment: the thread screen: compose (recipients, search) or read (messages), with the sender box Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class MessageThreadFragmentBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final Toolbar optionsButton;
    public final TextView headerTitle;
    public final LinearLayout recipientBar;
    public final TextView recipientsHint;
    public final ChipGroup chipGroup;
    public final SearchView searchViewContacts;
    public final RecyclerView rvRecipient;
    public final RecyclerView membersList;
    public final LinearLayout banners;
    public final TextView translationBanner;
    public final TextView translationAtribution;
    public final ImageView ivGoogleAttribution;
    public final ProgressBar threadMessagesLoading;
    public final RecyclerView rvMessages;
    public final RecyclerView messageThreadRecyclerView;
    public final SenderCenterBox containerForm;
    public final SenderCenterBox messageInput;

    private MessagesThreadViewModel viewModel;

    public MessagesThreadViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Stores the model and nothing more. No rebind follows, since the pass reads nothing.
     */
    public void setViewModel(MessagesThreadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** The text appearances of the thread's title and of its member line. */
    private int threadColor;
    private int threadMember;

    public int getThreadColor() {
        return threadColor;
    }

    public void setThreadColor(int threadColor) {
        this.threadColor = threadColor;
    }

    public int getThreadMember() {
        return threadMember;
    }

    public void setThreadMember(int threadMember) {
        this.threadMember = threadMember;
    }

    public MessageThreadFragmentBinding(View root) {
        super((Object) null, root, 0);
        // An id the layout lacks yields null, and an alias of such a view is null as well.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.optionsButton = root.findViewById(R.id.optionsButton);
        this.headerTitle = root.findViewById(R.id.headerTitle);
        this.recipientBar = root.findViewById(R.id.recipientBar);
        this.recipientsHint = root.findViewById(R.id.recipientsHint);
        this.chipGroup = root.findViewById(R.id.chipGroup);
        this.searchViewContacts = root.findViewById(R.id.searchViewContacts);
        this.membersList = root.findViewById(R.id.membersList);
        // The alias copies the view already found, so its line must follow that lookup. Java also
        // rejects reading a final field by its simple name before it is assigned.
        this.rvRecipient = membersList;
        this.banners = root.findViewById(R.id.banners);
        this.translationBanner = root.findViewById(R.id.translationBanner);
        this.translationAtribution = root.findViewById(R.id.translationAtribution);
        this.ivGoogleAttribution = root.findViewById(R.id.ivGoogleAttribution);
        this.threadMessagesLoading = root.findViewById(R.id.threadMessagesLoading);
        this.messageThreadRecyclerView = root.findViewById(R.id.messageThreadRecyclerView);
        this.rvMessages = messageThreadRecyclerView;
        this.messageInput = root.findViewById(R.id.messageInput);
        this.containerForm = messageInput;
        // The screen's code names the recipients list, the messages list and the sender box also rvRecipient, rvMessages
        // and containerForm (MessagesThreadCallback shows and hides them by those names): one view each.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so callers see nothing waiting even right after invalidateAll.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass. With executeBindings empty, the views are left untouched.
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

    public static MessageThreadFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The unattached inflate returns the layout's own root, which the constructor needs to
        // search. Adding it to the parent happens afterwards, and not at all without a parent.
        View view = inflater.inflate(R.layout.message_thread_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new MessageThreadFragmentBinding(view);
    }

    public static MessageThreadFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes produce no layout params and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static MessageThreadFragmentBinding bind(View view) {
        // Builds a binding over an existing view, looking up the same ids and aliases under it.
        return new MessageThreadFragmentBinding(view);
    }
}
