/*
 * Declares the typed views and the view model slot that the generated Impl fills in once the
 * layout is inflated.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.MessagesNotificationsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Binding of messages_notifications_fragment: the toolbar and the e-mail switch, checked from the view model.
 */
public abstract class MessagesNotificationsBinding extends ViewDataBinding {
    public final MaterialToolbar toolbar;

    public final MaterialSwitch messagesSwitch;

    /**
     * Set by the Impl's setVariable, which also flags it for rebinding; it is null until then.
     */
    public MessagesNotificationsViewModel viewModel;

    /**
     * localFieldCount is the number of observables tracked; the Impl passes 1, for the
     * messagesEnabled flow.
     */
    public MessagesNotificationsBinding(View view, int localFieldCount, MaterialToolbar toolbar, MaterialSwitch messagesSwitch) {
        super(null, view, localFieldCount);
        this.toolbar = toolbar;
        this.messagesSwitch = messagesSwitch;
    }
}
