/*
 * Binds a school menu row. executeBindings sets the name text and its content description from the
 * item's label, and it highlights the name when the item's id equals the view model's
 * currentSchool value. pendingFlags tracks what changed: bit 1 from onFieldChange for
 * currentSchool, bit 4 from setViewModel and bit 8 from the constructor or invalidateAll. The
 * favourite and avatar views are looked up but never written here.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.media.organization.ui.SchoolsMenuViewModel;

import app.school.model.PageLoadState;

import bindings.BindingAdapters;

import textstyle.TextStyleAdapters;

public final class SchoolsMenuItemBindingImpl extends SchoolsMenuItemBinding
{
    /**
     * Dirty bits: 1 is a currentSchool change, 4 a new view model and 8 a full invalidation. The
     * -1 start is replaced by 8 in the constructor.
     */
    public long pendingFlags = -1L;
    /**
     * Avatar and favourite icon are found by id in slots 2 and 3; root and name text come from
     * binding tags in slots 0 and 1.
     */
    public static final SparseIntArray viewIdIndex;

    static {
        (viewIdIndex = new SparseIntArray()).put(com.branelor.bralario.R.id.ivSchoolAvatar, 2);
        SchoolsMenuItemBindingImpl.viewIdIndex.put(com.branelor.bralario.R.id.iv_fav_org, 3);
    }

    public SchoolsMenuItemBindingImpl(final View view) {
        // The array has 4 slots, matching the indices cast in the private constructor.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, SchoolsMenuItemBindingImpl.viewIdIndex));
    }

    private SchoolsMenuItemBindingImpl(final View view, final Object[] views) {
        super(view, (TextView)views[1], (AppCompatImageView)views[3], (ImageView)views[2]);
        // Clearing the binding tags used by mapBindings to locate these views.
        this.organizationNameView.setTag((Object)null);
        ((ConstraintLayout)views[0]).setTag((Object)null);
        // Tagging the root with this binding lets the view be mapped back to it.
        view.setTag(com.branelor.bralario.R.id.dataBinding, (Object)this);
        synchronized (this) {
            // Bit 8 falls in both 0xF and 0xA, so the first pass sets label and highlight.
            this.pendingFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long pendingFlags;
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        final PageLoadState mItem = super.mItem;
        final SchoolsMenuViewModel mViewModel = super.mViewModel;
        // For example, after setViewModel alone this is 4: the highlight is recomputed but 4 & 0xA
        // is 0, so the label is left alone.
        final long dirtyFlags = 0xFL & pendingFlags;
        boolean isCurrent = false;
        String label = null;
        if (dirtyFlags != 0x0L) {
            // A null item counts as id 0.
            final long itemId = mItem != null ? mItem.id : 0L;
            LiveData currentSchoolData;
            if (mViewModel != null) {
                currentSchoolData = mViewModel.currentSchool;
            }
            else {
                currentSchoolData = null;
            }
            // Called on each dirty pass so the observer follows whichever view model is current,
            // or is dropped for none.
            this.updateLiveDataRegistration(0, currentSchoolData);
            final Long currentSchoolId;
            if (currentSchoolData != null) {
                currentSchoolId = (Long) currentSchoolData.getValue();
            }
            else {
                currentSchoolId = null;
            }
            long longValue;
            // A null currentSchool value counts as 0, so a null item with no current school is
            // still highlighted.
            if (currentSchoolId == null) {
                longValue = 0L;
            }
            else {
                longValue = currentSchoolId;
            }
            if (itemId == longValue) {
                isCurrent = true;
            }
            // Label is read only when bit 2 or 8 is set, matching the guard of the block that
            // applies it.
            if ((pendingFlags & 0xAL) != 0x0L && mItem != null) {
                label = mItem.label;
            }
        }
        if ((pendingFlags & 0xAL) != 0x0L) {
            // The content description is set only when the SDK_INT is at least 4; the text is set either
            // way.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.organizationNameView.setContentDescription((CharSequence)label);
            }
            // label is null when mItem is null.
            BindingAdapters.setText(this.organizationNameView, label);
        }
        if (dirtyFlags != 0x0L) {
            // Runs on any dirty bit, so a currentSchool change alone still updates the highlight.
            TextStyleAdapters.setHighlighted(this.organizationNameView, isCurrent);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0) {
            final LiveData currentSchoolData = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    // Bit 1 dirties only the highlight; returning true reports that the change was
                    // handled.
                    this.pendingFlags |= 1L;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void setViewModel(final SchoolsMenuViewModel mViewModel) {
        // The model is stored before the bit is set, so the next executeBindings reads the new
        // model and re-registers its currentSchool.
        super.mViewModel = mViewModel;
        synchronized (this) {
            this.pendingFlags |= 0x4L;
        }
        // Property listeners are told of the change before the rebind is scheduled.
        this.notifyPropertyChanged(39);
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwriting with 8 drops any other pending bits, since 8 already covers every
            // branch.
            pendingFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The variables are set through their own fields.
        return false;
    }
}
