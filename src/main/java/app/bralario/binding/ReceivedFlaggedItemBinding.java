/*
 * Binds a received message that is hidden while flagged. It holds the row's action button and body
 * text, found by id once. The binding pass is empty, so the owner sets both views itself.
 */
package app.bralario.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of layout/received_message_flagged_hidden_item: a received message hidden while it is flagged Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class ReceivedFlaggedItemBinding extends ViewDataBinding {

    public final FloatingActionButton actionButton;
    public final AppCompatTextView bodyText;

    public ReceivedFlaggedItemBinding(View root) {
        // No binding component and zero observed fields.
        super((Object) null, root, 0);
        // The field name differs from its id: the button is the view with id iv_flagged_avatar.
        this.actionButton = root.findViewById(R.id.iv_flagged_avatar);
        // The body text is the view with id body.
        this.bodyText = root.findViewById(R.id.body);
        // Tags the root so the binding can be found from the view.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, as no setter marks the binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules the empty executeBindings pass.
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

    public static ReceivedFlaggedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, and adds the view to a non-null parent only when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.received_message_flagged_hidden_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new ReceivedFlaggedItemBinding(view);
    }

    public static ReceivedFlaggedItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReceivedFlaggedItemBinding bind(View view) {
        // Wraps a view already inflated from this layout; a missing id leaves its field null.
        return new ReceivedFlaggedItemBinding(view);
    }
}
