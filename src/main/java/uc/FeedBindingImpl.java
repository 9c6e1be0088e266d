/*
 * Binds the layout's views and keeps the toolbar subtitle equal to the name of the view model's
 * current school. Pending work is kept as bits in mDirtyFlags under the object lock. onFieldChange
 * sets 1 when the observed LiveData changes, and the constructor and invalidateAll set 4.
 * executeBindings takes and clears the bits, then rebinds when any of the low three bits is set.
 */
package uc;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.branelor.media.combined.feed.ui.ValsaLinViewModel;
import com.branelor.bralario.R;
import com.google.android.material.textview.MaterialTextView;

import app.model.School;

public final class FeedBindingImpl extends FeedBindingBase {
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        // Maps each view id to its slot in the 7-entry array that mapBindings builds.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 2);
        sparseIntArray.put(R.id.notification_permission, 3);
        sparseIntArray.put(R.id.srl_pagination_fragment, 4);
        sparseIntArray.put(R.id.rv_combine_feed_list, 5);
        sparseIntArray.put(R.id.tv_live_feed_no_posts, 6);
    }

    public FeedBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, viewIdMap));
    }

    private FeedBindingImpl(View view, Object[] objArr) {
        super(view, (Toolbar) objArr[1], (PermissionEmbedded) objArr[3], (RecyclerView) objArr[5], (SwipeRefreshLayout) objArr[4], (MaterialTextView) objArr[6]);
        this.mDirtyFlags = -1L;
        this.toolbar.setTag(null);
        ((CoordinatorLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 4 marks a full rebind; requestRebind then schedules executeBindings to apply it.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        // Only local field 0, the current school LiveData, is observed. Any other pair returns
        // false and requests no rebind.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        String subtitle;
        synchronized (this) {
            j = this.mDirtyFlags;
            // The flags are taken and cleared under the lock, so a change arriving during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        ValsaLinViewModel valsaLinViewModel = this.mViewModel;
        String stringBuilder = null;
        // The mask 7 covers the 1 from onFieldChange and the 4 from invalidateAll. For example,
        // flags of 1 give 1 & 7 = 1, so the subtitle is recomputed.
        long j2 = j & 7;
        if (j2 != 0) {
            LiveData<School> liveData = valsaLinViewModel != null ? valsaLinViewModel.getCurrentSchool() : null;
            // Re-points slot 0 at whichever LiveData the view model holds now, or at nothing when
            // the view model is null.
            updateLiveDataRegistration(0, liveData);
            School value = liveData != null ? liveData.getValue() : null;
            if (value != null) {
                subtitle = value.getName();
            } else {
                subtitle = null;
            }
            stringBuilder = subtitle;
        }
        if (j2 != 0) {
            // A missing view model, school or name leaves the subtitle null, which clears it.
            this.toolbar.setSubtitle(stringBuilder);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The variables are set through their own fields and setters.
        return false;
    }
}
