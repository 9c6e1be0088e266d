/*
 * Binds the notifications settings screen to a NotificationsViewModel. One card's checked state
 * follows the status LiveData, a text view shows the search query flow, and two cards open the
 * messages and announcements sub-screens. Each change source owns a bit in dirtyFlags. Observers
 * report changes through onFieldChange, which sets that bit, and the next executeBindings takes
 * and clears the bits and refreshes only the views whose masks they touch.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.branelor.media.settings.ui.NotificationsViewModel;
import com.branelor.bralario.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import callback.ClickDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import listener.NavigationClickListener;
import navigation.NavigationAction;
import app.core.coroutines.BaseViewModel;
import views.ViewAdapters;

public final class NotificationsBindingImpl extends NotificationsBinding implements NavigationClickListener {
    // Bit set of the bindings that still have to be evaluated.
    public long dirtyFlags;
    /**
     * mCallback8 is built with id 1 and attached to messagesCard, and mCallback9 with id 2 to
     * announcementsCard; onNavigationClick switches on these same ids.
     */
    public final ClickDispatcher mCallback8;
    public final ClickDispatcher mCallback9;
    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slots 0 to 4 hold the
     * root and the views the constructor casts directly, so the listed ids start at 5, and the
     * highest, 28, fits the size 29 passed in the constructor.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.appBarLayout, 5);
        viewIndexMap.put(R.id.toolbar, 6);
        viewIndexMap.put(R.id.switchList, 7);
        viewIndexMap.put(R.id.tv_timezone_title, 8);
        viewIndexMap.put(R.id.cv_timezone, 9);
        viewIndexMap.put(R.id.iv_language_dropdown, 10);
        viewIndexMap.put(R.id.tv_notification_scheduled, 11);
        viewIndexMap.put(R.id.tv_rooms_notification, 12);
        viewIndexMap.put(R.id.iv_my_organizations_icon, 13);
        viewIndexMap.put(R.id.tv_my_organizations_title, 14);
        viewIndexMap.put(R.id.tv_messages_status, 15);
        viewIndexMap.put(R.id.iv_messages_btn, 16);
        viewIndexMap.put(R.id.iv_announcements_icon, 17);
        viewIndexMap.put(R.id.tv_announcements_title, 18);
        viewIndexMap.put(R.id.tv_announcements_status, 19);
        viewIndexMap.put(R.id.iv_announcements_btn, 20);
        viewIndexMap.put(R.id.tv_other_notifications, 21);
        viewIndexMap.put(R.id.cv_missing_notifications, 22);
        viewIndexMap.put(R.id.tv_notifications_title, 23);
        viewIndexMap.put(R.id.tv_missing_notifications_message, 24);
        viewIndexMap.put(R.id.iv_push_groups_icon, 25);
        viewIndexMap.put(R.id.tv_push_groups_title, 26);
        viewIndexMap.put(R.id.tv_push_groups_count, 27);
        viewIndexMap.put(R.id.iv_push_groups_dropdown, 28);
    }

    public NotificationsBindingImpl(View view) {
        // mapBindings walks the view tree into a 29-slot array, which the private constructor then
        // splits among the base class fields.
        this(view, mapBindings(null, view, 29, null, viewIndexMap));
    }

    private NotificationsBindingImpl(View view, Object[] objArr) {
        // Each cast picks a view by array index, so the order of arguments must match
        // NotificationsBinding's constructor parameters exactly.
        super(view, (MaterialCardView) objArr[3], (MaterialCardView) objArr[2], (MaterialCardView) objArr[22], (MaterialCardView) objArr[4], (MaterialCardView) objArr[9], (MaterialToolbar) objArr[6], (MaterialTextView) objArr[19], (MaterialTextView) objArr[15], (MaterialTextView) objArr[11], (MaterialTextView) objArr[27], (MaterialTextView) objArr[12], (MaterialTextView) objArr[1], (MaterialTextView) objArr[8]);
        this.dirtyFlags = -1;
        // The binding tags that mapBindings used to find these views are cleared once the views
        // are mapped, and the root is then tagged with this binding so it can be looked up from
        // the view.
        this.announcementsCard.setTag(null);
        this.messagesCard.setTag(null);
        this.notificationMasterCard.setTag(null);
        ConstraintLayout view2 = (ConstraintLayout) objArr[0];
        view2.setTag(null);
        this.subscriptionsText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback9 = new ClickDispatcher(2, 14, this);
        this.mCallback8 = new ClickDispatcher(1, 14, this);
        // The first pass starts with only bit 8, which masks 15, 13, 14 and 8 all include, so it
        // reads both sources and attaches the click listeners; this replaces the earlier -1 before
        // any rebind is requested.
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void onNavigationClick(int i) {
        BaseViewModel baseViewModel;
        // Id 1 (mCallback8, messages card) opens messages notifications and id 2 (mCallback9,
        // announcements card) opens announcements; any other id, or a null viewModel, does
        // nothing.
        if (i != 1) {
            if (i == 2 && (baseViewModel = this.viewModel) != null) {
                baseViewModel.navigate(new NavigationAction(R.id.action_notificationsFragment_to_announcementsNotificationsFragment));
            }
        } else {
            BaseViewModel baseViewModel2 = this.viewModel;
            if (baseViewModel2 != null) {
                baseViewModel2.navigate(new NavigationAction(R.id.action_notificationsFragment_to_messagesNotificationsFragment));
            }
        }
    }

    @Override
    public final void executeBindings() {
        Boolean bool;
        String str;
        long j;
        // Snapshot and clear the bits under the lock, so a change arriving while views are being
        // updated sets a fresh bit and is handled on a later pass rather than lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotificationsViewModel notificationsViewModel = this.viewModel;
        String str2 = null;
        // Bits 1 (status changed), 2 (query changed), 4 (new view model) and 8 (first pass) make
        // up 15; 13 leaves out bit 2 and 14 leaves out bit 1. For example a status change alone
        // gives j = 1, so only the checked state is recomputed and the text is left alone.
        if ((15 & j) != 0) {
            if ((j & 13) != 0) {
                LiveData liveData = notificationsViewModel != null ? notificationsViewModel.status : null;
                // Registering under id 0 replaces any earlier registration, so later status
                // changes return through onFieldChange with i == 0 and set bit 1; with a null view
                // model the value stays null.
                updateLiveDataRegistration(0, liveData);
                bool = liveData != null ? (Boolean) liveData.getValue() : null;
            } else {
                bool = null;
            }
            if ((j & 14) != 0) {
                MutableStateFlow mutableStateFlow2 = notificationsViewModel != null ? notificationsViewModel.searchQuery : null;
                // The search query flow is registered the same way under id 1, and its changes set
                // bit 2.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, mutableStateFlow2);
                if (mutableStateFlow2 != null) {
                    str2 = (String) mutableStateFlow2.getValue();
                }
            }
            str = str2;
        } else {
            bool = null;
            str = null;
        }
        // Bit 8 is set by the constructor, so the click listeners are attached on the first pass.
        if ((j & 8) != 0) {
            this.announcementsCard.setOnClickListener(this.mCallback9);
            this.messagesCard.setOnClickListener(this.mCallback8);
        }
        if ((j & 13) != 0) {
            ViewAdapters.setChecked(this.notificationMasterCard, bool);
        }
        if ((14 & j) != 0) {
            BindingAdapters.setText(this.subscriptionsText, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is still waiting for executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // i is the registration id used in executeBindings: 0 is the status LiveData and 1 the
        // query flow. Only field id 0 counts as a change; anything else returns false and leaves
        // the flags alone.
        if (i == 0) {
            return onChangeNotificationsField(i2);
        }
        if (i != 1) {
            return false;
        }
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(NotificationsViewModel notificationsViewModel) {
        // Bit 4 is in both mask 13 and mask 14, so a new view model makes the next pass re-read
        // and re-register both sources; a null model passes null to both adapters.
        this.viewModel = notificationsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    /**
     * Handles registration 0, the status LiveData. Bit 1 hits only mask 13 (and 15), so only the
     * checked state is refreshed.
     */
    public final boolean onChangeNotificationsField(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
