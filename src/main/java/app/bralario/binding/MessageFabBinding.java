package app.bralario.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * In FlaggedMessageBinding, actionButton is the iv_flagged_avatar view and bodyText is the body
 * view.
 */
public abstract class MessageFabBinding extends ViewDataBinding {

    public final AppCompatTextView bodyText;

    public final FloatingActionButton actionButton;

    public static final int sRootIndex;

    static {
        sRootIndex = 0;
    }

    public MessageFabBinding(View view, AppCompatTextView bodyText, FloatingActionButton actionButton) {
        super((java.lang.Object) null, view, 0);
        this.bodyText = bodyText;
        this.actionButton = actionButton;
    }
}
