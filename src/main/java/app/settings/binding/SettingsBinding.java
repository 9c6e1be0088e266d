/*
 * Abstract data-binding base for the settings screen. It holds the views taken from the layout,
 * the appVersion text and the SettingsViewModel, and leaves setViewModel to the subclass that
 * observes them. The accessor methods at the end give some of the slot-named fields under their
 * layout ids.
 */
package app.settings.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.SettingsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class SettingsBinding extends ViewDataBinding {

    public final MaterialCardView cardDefaultOrganization;
    public final MaterialCardView cardLanguage;
    public final MaterialCardView cardHelp;
    public final MaterialCardView cardNotifications;
    public final MaterialCardView cardPrivacyPolicy;
    public final MaterialCardView cardTermsOfUse;
    public final MaterialButton signOutButton;
    public final MaterialCardView mainCard;
    public final MaterialToolbar toolbar;

    /**
     * SettingsBindingImpl formats this into versionLabel; it is a plain field, so assigning it
     * marks nothing dirty.
     */
    public String appVersion;

    /**
     * Stays null until setViewModel runs; the subclass reads it on each executeBindings pass.
     */
    public SettingsViewModel settingsViewModel;

    public final MaterialTextView titleText;
    public final MaterialTextView defaultSchoolText;
    public final MaterialTextView versionText;
    public final TextView versionLabel;

    /**
     * The parameter order is the contract with SettingsBindingImpl's super call, which fills each
     * slot by array index; for example cardThree comes from index 13 (cv_my_organizations) and
     * cardTwo from index 22 (cv_default_school).
     */
    public SettingsBinding(View view,
                           MaterialCardView cardOne,
                           MaterialCardView cardTwo,
                           MaterialCardView cardThree,
                           MaterialCardView cardfour,
                           MaterialCardView cardFive,
                           MaterialCardView cardSix,
                           MaterialButton signOutButton,
                           MaterialCardView cardSeven,
                           MaterialToolbar toolbar,
                           MaterialTextView titleText,
                           MaterialTextView defaultSchoolText,
                           MaterialTextView versionText,
                           TextView versionLabel) {

        // The 3 reserves observer slots 0 to 2, which SettingsBindingImpl uses for the
        // notifications flow, the auth-state LiveData and the default school LiveData.
        super(null, view, 3);

        this.cardDefaultOrganization = cardOne;
        this.cardLanguage = cardTwo;
        this.cardHelp = cardThree;
        this.cardNotifications = cardfour;
        this.cardPrivacyPolicy = cardFive;
        this.cardTermsOfUse = cardSix;
        this.signOutButton = signOutButton;
        this.mainCard = cardSeven;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.defaultSchoolText = defaultSchoolText;
        this.versionText = versionText;
        this.versionLabel = versionLabel;
    }

    public abstract void setViewModel(SettingsViewModel settingsViewModel);

    public SettingsViewModel getViewModel() {
        return settingsViewModel;
    }

    // The views by their layout ids: the fields above are named by slot, not by view.
    public MaterialCardView getCvMyOrganizations() {
        // cardHelp is filled from index 13, which the subclass's map gives to cv_my_organizations.
        return cardHelp;
    }

    public MaterialCardView getCvDefaultSchool() {
        // cardLanguage is filled from index 22, mapped to cv_default_school.
        return cardLanguage;
    }

    public MaterialTextView getTvDefaultSchool() {
        // This view is filled from index 3, one of the views cast directly rather than found
        // through the id map.
        return defaultSchoolText;
    }

    public MaterialTextView getTvOrganizationsCount() {
        // versionText is filled from index 16, mapped to tv_my_organizations_count.
        return versionText;
    }
}
