/*
 * Declares the typed views and the view model slot that the generated Impl fills in from the
 * inflated layout.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Binding of announcements_notifications_fragment: the toolbar and the e-mail switch, checked from the view model.
 */
public abstract class AnnouncementsNotificationsBinding extends ViewDataBinding {
    public final MaterialToolbar toolbar;

    public final MaterialSwitch announcementsSwitch;

    /**
     * Assigned through the Impl's setVariable, which also marks it dirty; it stays null until
     * then.
     */
    public AnnouncementsNotificationsViewModel viewModel;

    /**
     * localFieldCount is how many observables the binding tracks; the Impl passes 1, for the
     * enabled flow.
     */
    public AnnouncementsNotificationsBinding(View view, int localFieldCount, MaterialToolbar toolbar, MaterialSwitch announcementsSwitch) {
        super(null, view, localFieldCount);
        this.toolbar = toolbar;
        this.announcementsSwitch = announcementsSwitch;
    }
}
