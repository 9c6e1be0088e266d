/*
 * Base binding for a layout with one text view and one floating action button; the static inflate
 * builds the concrete FlaggedMessageBinding and returns it as this type.
 */
package app.bralario.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MessageFabBinding extends ViewDataBinding {

    public final AppCompatTextView bodyText;

    public final FloatingActionButton actionButton;

    public static final int sRootIndex;

    static {
        sRootIndex = 0;
    }

    public MessageFabBinding(View view, AppCompatTextView bodyText, FloatingActionButton actionButton) {
        // A null binding component and zero local fields mean this binding watches no observables.
        super((java.lang.Object) null, view, 0);
        this.bodyText = bodyText;
        this.actionButton = actionButton;
    }

    /**
     * Inflates sent_message_flagged_hidden_item, the sent message hidden while it is flagged.
     */
    public static MessageFabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params; the view
        // is added below only when attachToParent is set and a parent exists, so a null parent
        // yields a detached view.
        View view = inflater.inflate(R.layout.sent_message_flagged_hidden_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new FlaggedMessageBinding(view);
    }
}
