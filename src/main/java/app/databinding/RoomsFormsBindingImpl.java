/*
 * Finds the forms screen's nine views with mapBindings, passes five of them to the parent fields
 * and casts the title, empty-message and wait-list progress views only into locals. It tags the
 * root with this binding, sets dirtyFlags and requests a first rebind, whose executeBindings only
 * clears the flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.core.ui.customviews.WaitListProgress;
import com.branelor.bralario.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class RoomsFormsBindingImpl extends RoomsFormsBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewIds.put(R.id.tv_forms_title, 1);
        sViewIds.put(R.id.tv_forms_student, 2);
        sViewIds.put(R.id.cl_forms_list, 3);
        sViewIds.put(R.id.tl_rooms_forms, 4);
        sViewIds.put(R.id.vp_rooms_pager, 5);
        sViewIds.put(R.id.cl_empty_forms, 6);
        sViewIds.put(R.id.tv_empty_forms_message, 7);
        sViewIds.put(R.id.wl_empty_forms, 8);
    }

    public RoomsFormsBindingImpl(View view) {
        // Nine slots: the root in 0 plus the eight ids in 1 to 8.
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewIds));
    }

    private RoomsFormsBindingImpl(View view, Object[] objArr) {
        // Slots follow sViewIds, not argument order: slot 6, the empty section, comes first and
        // slot 3, the list section, second.
        super(view, (ConstraintLayout) objArr[6], (ConstraintLayout) objArr[3], (TabLayout) objArr[4], (MaterialTextView) objArr[2], (ViewPager2) objArr[5]);
        // These three casts still check each view's type, so a layout giving slot 8 another class
        // throws ClassCastException while binding; no field keeps them.
        MaterialTextView materialTextView = (MaterialTextView) objArr[7];
        MaterialTextView materialTextView2 = (MaterialTextView) objArr[1];
        WaitListProgress waitListProgress = (WaitListProgress) objArr[8];
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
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
    public final boolean onFieldChange(int i10, Object obj, int i11) {
        return false;
    }
}
