/*
 * Wraps the unread separator row, keeping no child views: only the root is tagged. The binding
 * pass, field changes and variables all do nothing, so the row shows what its layout draws.
 */
package app.bralario.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

/**
 * Binding of layout/unread_separator_list_item: the separator above the first unread message Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class UnreadSeparatorItemBinding extends ViewDataBinding {

    public UnreadSeparatorItemBinding(View root) {
        // No binding component and zero observed fields; there are no views to look up.
        super((Object) null, root, 0);

        // Tags the root so the binding can be found from the view.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because nothing can mark this binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        // The scheduled pass runs the empty executeBindings and changes nothing.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Refuses every variable id.
        return false;
    }

    public static UnreadSeparatorItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, and adds the view by hand when asked and the parent is non-null.
        View view = inflater.inflate(R.layout.unread_separator_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new UnreadSeparatorItemBinding(view);
    }

    public static UnreadSeparatorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UnreadSeparatorItemBinding bind(View view) {
        // Any view can be wrapped, since no ids are looked up.
        return new UnreadSeparatorItemBinding(view);
    }
}
