/*
 * Binds the settings screen to a SettingsViewModel and the appVersion field. One card's checked
 * state follows the notifications-enabled flow, the sign-out button's follows a flag mapped from
 * the auth repository's state flow, one text view shows the default school's name, and the version
 * label shows the formatted app version. Each source owns a bit in dirtyFlags. onFieldChange sets
 * that bit, and executeBindings takes and clears the bits and updates only the views whose masks
 * they touch. Tapping the notifications card asks the view model to navigate to the notifications
 * screen.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.branelor.media.settings.ui.SettingsViewModel;
import com.branelor.bralario.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import callback.ClickDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import listener.NavigationClickListener;
import app.flow3.MappingFlow;
import items.IdName;
import navigation.NavigationAction;
import util.StringUtils;
import app.core.coroutines.BaseViewModel;
import views.ViewAdapters;

public final class SettingsBindingImpl extends SettingsBinding implements NavigationClickListener {
    // Bit set of the bindings that still have to be evaluated.
    public long dirtyFlags;
    public final ClickDispatcher mCallback29;
    /**
     * The listed ids take slots 6 to 38, within the 39 slots passed to mapBindings; slots 0 to 5
     * hold the root and the views the constructor casts directly.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.appBarLayout, 6);
        viewIndexMap.put(R.id.toolbar, 7);
        viewIndexMap.put(R.id.switchList, 8);
        viewIndexMap.put(R.id.tv_language, 9);
        viewIndexMap.put(R.id.tv_default_language_name, 10);
        viewIndexMap.put(R.id.iv_language_dropdown, 11);
        viewIndexMap.put(R.id.viewSeparator, 12);
        viewIndexMap.put(R.id.cv_my_organizations, 13);
        viewIndexMap.put(R.id.iv_my_organizations_icon, 14);
        viewIndexMap.put(R.id.tv_my_organizations_title, 15);
        viewIndexMap.put(R.id.tv_my_organizations_count, 16);
        viewIndexMap.put(R.id.iv_my_organizations_dropdown, 17);
        viewIndexMap.put(R.id.help_container, 18);
        viewIndexMap.put(R.id.iv_help_icon, 19);
        viewIndexMap.put(R.id.tv_help_title, 20);
        viewIndexMap.put(R.id.iv_help_btn, 21);
        viewIndexMap.put(R.id.cv_default_school, 22);
        viewIndexMap.put(R.id.drop_element_school_icon, 23);
        viewIndexMap.put(R.id.tv_default_school_title, 24);
        viewIndexMap.put(R.id.iv_default_organization_dropdown, 25);
        viewIndexMap.put(R.id.iv_notifications, 26);
        viewIndexMap.put(R.id.tv_notifications_title, 27);
        viewIndexMap.put(R.id.tv_notifications_desc, 28);
        viewIndexMap.put(R.id.iv_notifications_dropdown, 29);
        viewIndexMap.put(R.id.tv_legal_label, 30);
        viewIndexMap.put(R.id.privacy_policy_container, 31);
        viewIndexMap.put(R.id.iv_privacy_policy_icon, 32);
        viewIndexMap.put(R.id.tv_privacy_policy_title, 33);
        viewIndexMap.put(R.id.iv_privacy_policy_btn, 34);
        viewIndexMap.put(R.id.cv_terms_of_use, 35);
        viewIndexMap.put(R.id.iv_terms_of_use_icon, 36);
        viewIndexMap.put(R.id.tv_terms_of_use_title, 37);
        viewIndexMap.put(R.id.iv_terms_of_use_btn, 38);
    }

    public SettingsBindingImpl(View view) {
        this(view, mapBindings(null, view, 39, null, viewIndexMap));
    }

    private SettingsBindingImpl(View view, Object[] objArr) {
        // Each argument picks a view by index in the order SettingsBinding expects. For example
        // index 1 becomes signOutButton, 2 cardDefaultOrganization, 3 defaultSchoolText and 5
        // versionLabel.
        super(view, (MaterialCardView) objArr[2], (MaterialCardView) objArr[22], (MaterialCardView) objArr[13], (MaterialCardView) objArr[4], (MaterialCardView) objArr[35], (MaterialCardView) objArr[18], (MaterialButton) objArr[1], (MaterialCardView) objArr[31], (MaterialToolbar) objArr[7], (MaterialTextView) objArr[10], (MaterialTextView) objArr[3], (MaterialTextView) objArr[16], (TextView) objArr[5]);
        this.dirtyFlags = -1;
        this.cardDefaultOrganization.setTag(null);
        this.cardNotifications.setTag(null);
        this.signOutButton.setTag(null);
        ConstraintLayout view2 = (ConstraintLayout) objArr[0];
        view2.setTag(null);
        this.defaultSchoolText.setTag(null);
        this.versionLabel.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Only one dispatcher exists here, and onNavigationClick ignores the id it receives.
        this.mCallback29 = new ClickDispatcher(1, 14, this);
        // Starting with bit 32 alone is enough for a full first pass.
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void onNavigationClick(int i) {
        // With no view model set, a tap does nothing.
        BaseViewModel baseViewModel = this.settingsViewModel;
        if (baseViewModel != null) {
            baseViewModel.navigate(new NavigationAction(R.id.action_settingsFragment_to_notificationsFragment));
        }
    }

    @Override
    public final void executeBindings() {
        String str;
        Boolean bool2;
        Boolean bool;
        long j;
        // Snapshot and clear under the lock, so changes that arrive during the pass set new bits
        // and are handled on a later pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str4 = this.appVersion;
        SettingsViewModel settingsViewModel = this.settingsViewModel;
        String str5 = null;
        // Mask 40 is bits 32 and 8. The label is built from the app_version_name resource with
        // appVersion as its argument.
        if ((j & 40) != 0) {
            str = this.versionLabel.getResources().getString(R.string.app_version_name, new Object[]{str4});
        } else {
            str = null;
        }
        // Bits: 1 notifications flow, 2 auth LiveData, 4 default school, 16 new view model, 32
        // first pass. 55 is the union of 49 (32+16+1), 50 (32+16+2) and 52 (32+16+4). A default
        // school change alone gives j & 55 = 4, which reaches only the 52 branch.
        long j2 = j & 55;
        if (j2 != 0) {
            if ((j & 49) != 0) {
                MutableStateFlow mutableStateFlow = settingsViewModel != null ? settingsViewModel.getNotificationsEnabledMutable() : null;
                // Registered under id 0, so later flow changes come back through onFieldChange
                // with i == 0 and set bit 1.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, mutableStateFlow);
                if (mutableStateFlow != null) {
                    bool = (Boolean) mutableStateFlow.getValue();
                } else {
                    bool = null;
                }
            } else {
                bool = null;
            }
            if ((j & 50) != 0) {
                LiveData liveDataForType;
                if (settingsViewModel != null) {
                    // A new mapped flow and LiveData are built each time this branch runs.
                    // Registration id 1 moves to the newest one, so auth-state changes set bit 2.
                    MappingFlow mappingFlow = new MappingFlow(settingsViewModel.authRepository.stateFlow, 6);
                    liveDataForType = StringUtils.toLiveData(mappingFlow, null, 3);
                } else {
                    liveDataForType = null;
                }
                updateLiveDataRegistration(1, liveDataForType);
                if (liveDataForType != null) {
                    bool2 = (Boolean) liveDataForType.getValue();
                } else {
                    bool2 = null;
                }
            } else {
                bool2 = null;
            }
            if ((j & 52) != 0) {
                LiveData liveDataForType2;
                if (settingsViewModel != null) {
                    liveDataForType2 = settingsViewModel.defaultSchoolState;
                } else {
                    liveDataForType2 = null;
                }
                // Registered under id 2, whose changes set bit 4. A null LiveData or a null IdName
                // leaves the school name null.
                updateLiveDataRegistration(2, liveDataForType2);
                IdName idName;
                if (liveDataForType2 != null) {
                    idName = (IdName) liveDataForType2.getValue();
                } else {
                    idName = null;
                }
                if (idName != null) {
                    str5 = idName.name;
                }
            }
        } else {
            bool2 = null;
            bool = null;
        }
        if ((j & 49) != 0) {
            ViewAdapters.setChecked(this.cardDefaultOrganization, bool);
        }
        // Bit 32 comes from the constructor and invalidateAll, so the click listener is attached
        // on those passes.
        if ((j & 32) != 0) {
            this.cardNotifications.setOnClickListener(this.mCallback29);
        }
        if ((j & 50) != 0) {
            ViewAdapters.setChecked(this.signOutButton, bool2);
        }
        if ((j & 52) != 0) {
            BindingAdapters.setText(this.defaultSchoolText, str5);
        }
        if ((j & 40) != 0) {
            BindingAdapters.setText(this.versionLabel, str);
        }
    }

    /** Marks every binding dirty (bit 32, the first-pass bit that all masks include) and rebinds. */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Registration ids map to bits: 0 to bit 1, 1 to bit 2 and 2 to bit 4. Only field id 0
        // counts as a change, and any other id returns false.
        if (i == 0) {
            return onChangeSettingsFieldZero(i2);
        }
        if (i == 1) {
            return onChangeSettingsFieldOne(i2);
        }
        if (i != 2) {
            return false;
        }
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /** Only viewModel is a binding variable; appVersion is a plain field set by the fragment. */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (variableId == com.branelor.bralario.BR.viewModel) {
            setViewModel((SettingsViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SettingsViewModel settingsViewModel) {
        // Bit 16 is in masks 49, 50 and 52, so all three view-model sources are re-read and
        // re-registered. versionLabel is not refreshed, because mask 40 lacks bit 16.
        this.settingsViewModel = settingsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    /**
     * Registration 0 is the notifications flow; bit 1 reaches only mask 49 (and 55).
     */
    public final boolean onChangeSettingsFieldZero(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration 1 is the auth-state LiveData; bit 2 reaches only mask 50 (and 55).
     */
    public final boolean onChangeSettingsFieldOne(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
}
