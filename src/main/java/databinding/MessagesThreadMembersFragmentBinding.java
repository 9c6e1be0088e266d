/*
 * Holds the members screen's toolbar and member list, found once by id when the binding is built,
 * for the owner to use directly. The binding observes nothing and binds no values, so its
 * data-binding hooks do nothing or refuse, and the views change only through the owner.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/messages_thread_members_fragment: the members of a thread Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class MessagesThreadMembersFragmentBinding extends ViewDataBinding {

    public final Toolbar toolbarChatMember;
    public final RecyclerView rvMembers;

    public MessagesThreadMembersFragmentBinding(View root) {
        // The zero count means no observable fields are tracked, which is why onFieldChange can
        // always answer false.
        super((Object) null, root, 0);
        this.toolbarChatMember = root.findViewById(R.id.toolbarChatMember);
        this.rvMembers = root.findViewById(R.id.rvMembers);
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

    public static MessagesThreadMembersFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params; the view
        // is then added by hand only when asked, so a null parent with attachToParent true returns
        // an unattached view.
        View view = inflater.inflate(R.layout.messages_thread_members_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new MessagesThreadMembersFragmentBinding(view);
    }

    public static MessagesThreadMembersFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessagesThreadMembersFragmentBinding bind(View view) {
        return new MessagesThreadMembersFragmentBinding(view);
    }
}
