/*
 * Abstract binding for a school menu row with a name, a favourite icon and an avatar, holding the
 * item and view model as public fields. The view model is set through setViewModel, which lets the
 * Impl flag a rebind, while mItem is assigned directly.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.organization.ui.SchoolsMenuViewModel;

import app.school.model.PageLoadState;

public abstract class SchoolsMenuItemBinding extends ViewDataBinding {

    public PageLoadState mItem;
    public SchoolsMenuViewModel mViewModel;
    public final AppCompatImageView organizationFavoriteView;
    public final TextView organizationNameView;

    public final ImageView organizationAvatarView;

    public SchoolsMenuItemBinding(final View view, final TextView organizationNameView, final AppCompatImageView organizationFavoriteView, final ImageView organizationAvatarView) {
        // One observable local field, used by the Impl for the view model's currentSchool
        // LiveData.
        super(null, view, 1);
        this.organizationNameView = organizationNameView;
        this.organizationFavoriteView = organizationFavoriteView;
        this.organizationAvatarView = organizationAvatarView;
    }

    /**
     * The Impl stores the model, sets dirty bit 4 and requests a rebind.
     */
    public abstract void setViewModel(SchoolsMenuViewModel schoolsMenuViewModel);
}
