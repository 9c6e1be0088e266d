package app.bralario.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import android.widget.TextView;
import com.branelor.chat.ui.MessagesThreadViewModel;
import com.branelor.chat.ui.models.RecipientUI;

/**
 * Binding of layout/recipient_list_item: a recipient to pick Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class RecipientListItemBinding extends ViewDataBinding {

    public final TextView roleLabel;

    public final TextView recipientName;

    /** The bound recipient and the dirty bits of the generated Impl, which the adapter sets. */
    public Object mRecipient;

    public long mDirtyFlags;

    private RecipientUI recipient;

    public RecipientUI getRecipient() {
        return recipient;
    }

    /** Shows the recipient's name; a tap on the row picks the recipient (the view model's selectRecipient). */
    public void setRecipient(RecipientUI recipient) {
        this.recipient = recipient;
        recipientName.setText(recipient == null ? "" : recipient.getFullName());
        getRoot().setOnClickListener(v -> {
            if (viewModel != null && this.recipient != null) viewModel.selectRecipient(this.recipient);
        });
    }

    private MessagesThreadViewModel viewModel;

    public MessagesThreadViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(MessagesThreadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public RecipientListItemBinding(View root) {
        super((Object) null, root, 0);
        this.roleLabel = root.findViewById(R.id.roleLabel);
        this.recipientName = root.findViewById(R.id.recipientName);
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

    public static RecipientListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.recipient_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new RecipientListItemBinding(view);
    }

    public static RecipientListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecipientListItemBinding bind(View view) {
        return new RecipientListItemBinding(view);
    }
}
