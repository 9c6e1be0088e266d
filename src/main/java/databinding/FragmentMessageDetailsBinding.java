/*
 * Holds the message details screen's title, body and two lists, plus a view model and a message.
 * No binding expressions run: the setters schedule nothing, executeBindings is empty and
 * hasPendingBindings always answers false. Rebinds therefore leave the views exactly as the owner
 * set them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel;
import com.branelor.chat.ui.models.MessageUI;

/**
 * Binding of layout/fragment_message_details: the details of one message: who has seen it, and its attachments Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class FragmentMessageDetailsBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView messageBody;
    public final RecyclerView threadList;
    public final RecyclerView attachmentList;

    private MessagesThreadDetailsViewModel viewModel;

    public MessagesThreadDetailsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(MessagesThreadDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private MessageUI item;

    public MessageUI getItem() {
        return item;
    }

    public void setItem(MessageUI item) {
        this.item = item;
    }

    public FragmentMessageDetailsBinding(View root) {
        super((Object) null, root, 0);
        // findViewById returns null for an id the inflated layout lacks, and the field then stays
        // null.
        this.titleText = root.findViewById(R.id.titleText);
        this.messageBody = root.findViewById(R.id.messageBody);
        this.threadList = root.findViewById(R.id.threadList);
        this.attachmentList = root.findViewById(R.id.attachmentList);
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
        // Schedules a pass that changes nothing, because executeBindings is empty.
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

    public static FragmentMessageDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's root rather than the parent. Attaching is then
        // done by hand, and is skipped when parent is null even if it was asked for.
        View view = inflater.inflate(R.layout.fragment_message_details, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new FragmentMessageDetailsBinding(view);
    }

    public static FragmentMessageDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMessageDetailsBinding bind(View view) {
        // Wraps any view without checking that it came from this layout. Any view not found comes
        // out as null.
        return new FragmentMessageDetailsBinding(view);
    }
}
