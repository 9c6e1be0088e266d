/*
 * Binds a school checkbox row. executeBindings copies the item's checked state and label into the
 * checkbox and name text, and it highlights the name when the item's id equals the view model's
 * currentSchool value. Dirty bits in pendingFlags decide which parts run: onFieldChange sets bit 1
 * when currentSchool changes, and the constructor and invalidateAll set bit 8 to rebind
 * everything. Item and view model are read straight from the base fields, and setVariable accepts
 * nothing, so assigning those fields sets no dirty bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.media.organization.ui.SchoolsMenuViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.school.model.PageLoadState;

import bindings.BindingAdapters;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import textstyle.TextStyleAdapters;

public final class SchoolCheckBoxBindingImpl extends SchoolCheckBoxBinding
{
    /**
     * Dirty bits: 1 is set when currentSchool changes and 8 on full invalidation. executeBindings
     * tests 0xF for the highlight and 0xA for checkbox and text. The starting -1 is overwritten
     * with 8 by the constructor.
     */
    public long pendingFlags = -1L;
    /**
     * Slot 3 holds the avatar, found by its id; slots 0 to 2 come from the layout's binding tags,
     * which the constructor then clears.
     */
    public static final SparseIntArray viewIdIndex;

    static {
        (viewIdIndex = new SparseIntArray()).put(com.branelor.bralario.R.id.ivSchoolAvatar, 3);
    }

    public SchoolCheckBoxBindingImpl(final View view) {
        // The array has 4 slots: root at 0, name text at 1, checkbox at 2 and avatar at 3.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, SchoolCheckBoxBindingImpl.viewIdIndex));
    }

    private SchoolCheckBoxBindingImpl(final View view, final Object[] views) {
        super(view, (MaterialCheckBox)views[2], (TextView)views[1], (ImageView)views[3]);
        // Clearing the binding tags that mapBindings used to find these views.
        this.checkboxCheckbox.setTag((Object)null);
        this.organizationNameView.setTag((Object)null);
        ((ConstraintLayout)views[0]).setTag((Object)null);
        // Storing the binding under the dataBinding tag lets the root view be mapped back to this
        // object.
        view.setTag(com.branelor.bralario.R.id.dataBinding, (Object)this);
        synchronized (this) {
            // Bit 8 sets both masks below, so the first pass binds every view; requestRebind
            // schedules that pass.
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
        // Only the four known bits matter; after the constructor this is 8, so both guarded blocks
        // below run.
        final long dirtyFlags = 0xFL & pendingFlags;
        String label = null;
        boolean checked = false;
        boolean isCurrent;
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
            // Re-registering slot 0 on every pass moves the observer to the current view model's
            // LiveData, or drops it when there is none.
            this.updateLiveDataRegistration(0, currentSchoolData);
            final Long currentSchoolId;
            if (currentSchoolData != null) {
                currentSchoolId = (Long) currentSchoolData.getValue();
            }
            else {
                currentSchoolId = null;
            }
            long longValue;
            // A missing school id also becomes 0, so a null item with no current school gives 0 ==
            // 0 and is highlighted.
            if (currentSchoolId == null) {
                longValue = 0L;
            }
            else {
                longValue = currentSchoolId;
            }
            isCurrent = itemId == longValue;
            // Item fields are read only for bit 2 or 8; a pass caused by bit 1 alone skips them
            // and also skips the block that would apply them.
            if ((pendingFlags & 0xAL) != 0x0L && mItem != null) {
                checked = mItem.checked;
                label = mItem.label;
            }
        }
        else {
            isCurrent = false;
        }
        if ((pendingFlags & 0xAL) != 0x0L) {
            // With a null item, checked stays false and label null, so the row is cleared.
            CompoundButtonBindingAdapter.setChecked(this.checkboxCheckbox, checked);
            BindingAdapters.setText(this.organizationNameView, label);
            // Content descriptions on both views are set only when the SDK_INT is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.checkboxCheckbox.setContentDescription((CharSequence)label);
                this.organizationNameView.setContentDescription((CharSequence)label);
            }
        }
        if (dirtyFlags != 0x0L) {
            // Runs for any dirty bit, including bit 1 alone from a currentSchool change.
            TextStyleAdapters.setHighlighted(this.organizationNameView, isCurrent);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before the constructor
            // resets it.
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the only observed field, and fieldId 0 means its whole value changed. Setting
        // bit 1 and returning true lets the next pass recompute only the highlight.
        if (localFieldId == 0) {
            final LiveData currentSchoolData = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.pendingFlags |= 1L;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replacing rather than ORing collapses any pending bits to 8, which already covers
            // every branch.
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
