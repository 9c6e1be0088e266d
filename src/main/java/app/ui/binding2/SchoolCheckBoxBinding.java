/*
 * Abstract binding for a row with a checkbox, a school name and an avatar, holding the row's item
 * and view model as plain public fields. The Impl reads mItem and mViewModel in executeBindings,
 * but assigning them does not by itself mark anything dirty.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.media.organization.ui.SchoolsMenuViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.school.model.PageLoadState;

public abstract class SchoolCheckBoxBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX;
    public final MaterialCheckBox checkboxCheckbox;
    public final ImageView organizationAvatarView;
    public final TextView organizationNameView;
    public PageLoadState mItem;
    public SchoolsMenuViewModel mViewModel;

    static {
        DEFAULT_INDEX = 0;
    }

    public SchoolCheckBoxBinding(final View view, final MaterialCheckBox checkboxCheckbox, final TextView organizationNameView, final ImageView organizationAvatarView) {
        // One local field slot, which the Impl uses to observe the view model's currentSchool
        // LiveData.
        super(null, view, 1);
        this.checkboxCheckbox = checkboxCheckbox;
        this.organizationNameView = organizationNameView;
        this.organizationAvatarView = organizationAvatarView;
    }
}
