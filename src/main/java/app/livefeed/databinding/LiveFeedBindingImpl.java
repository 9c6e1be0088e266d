/*
 * Keeps the live feed toolbar's subtitle and title in step with two LiveData values of
 * LiveFeedViewModel. A change from either source sets a bit in mDirtyFlags through onFieldChange,
 * and the library then calls executeBindings, which takes and clears the flags under the lock,
 * reads only the sources whose masks are hit and pushes their text into the toolbar. Bit 1 is the
 * header, bit 2 the title, and bit 8 a full refresh that covers both.
 */
package app.livefeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.livefeed.ui.LiveFeedViewModel;
import com.branelor.bralario.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import app.ui.attributes.FormRequest;

import app.school.model.PageLoadState;

public final class LiveFeedBindingImpl extends LiveFeedBindingBase {
    /**
     * Maps view ids to the slots of the array that mapBindings fills for the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so a pass is pending even before the constructor narrows it to 8.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.srl_pagination_fragment, 3);
        sViewsWithIds.put(R.id.tv_live_feed_no_posts, 4);
        sViewsWithIds.put(R.id.rv_live_feed_list, 5);
    }

    public LiveFeedBindingImpl(View view) {
        // mapBindings walks the view tree and fills a six-slot array, using tags and the id table
        // above.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private LiveFeedBindingImpl(View view, Object[] objArr) {
        super(view, (Toolbar) objArr[1], (RecyclerView) objArr[5], (SwipeRefreshLayout) objArr[3], (AppBarLayout) objArr[2], (MaterialTextView) objArr[4]);
        this.toolbar.setTag((Object) null);
        ((CoordinatorLayout) objArr[0]).setTag((Object) null);
        // Stores this binding on the root view so it can be found from the view later.
        view.setTag(R.id.dataBinding, this);
        // Bit 8 alone makes the first executeBindings() fill both title and subtitle, since 8 is in masks 13 and
        // 14.
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // Schedules the first executeBindings pass instead of running it here.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        // Taking and clearing the flags in one locked step means a change that arrives during the
        // pass sets a fresh bit and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LiveFeedViewModel viewModel2 = this.viewModel;
        String str = null;
        String str2 = null;
        // 15 is the union of both masks, so nothing is read unless one of the two sources or a
        // full refresh is pending.
        if ((15 & dirtyFlags2) != 0) {
            // Mask 13 covers header bit 1 plus bits 4 and 8; flags of 1 after a header change pass
            // here but fail mask 14, so only the subtitle is rewritten.
            if ((dirtyFlags2 & 13) != 0) {
                LiveData pageStateLiveData = viewModel2 != null ? viewModel2.liveFeedHeader : null;
                // Registering slot 0 routes later changes of this LiveData to onFieldChange with
                // id 0; passing null drops any earlier registration.
                updateLiveDataRegistration(0, pageStateLiveData);
                // A missing view model, LiveData or value leaves the subtitle null.
                PageLoadState pageLoadStateLiveDataGetValue = pageStateLiveData != null ? (PageLoadState) pageStateLiveData.getValue() : null;
                if (pageLoadStateLiveDataGetValue != null) {
                    str2 = pageLoadStateLiveDataGetValue.name;
                }
            }
            if ((dirtyFlags2 & 14) != 0) {
                LiveData formRequestTagLiveData = viewModel2 != null ? viewModel2.toolbarTitle : null;
                // Slot 1 is the toolbar title source, whose changes come back as id 1.
                updateLiveDataRegistration(1, formRequestTagLiveData);
                FormRequest formRequestTagLiveDataGetValue2 = formRequestTagLiveData != null ? (FormRequest) formRequestTagLiveData.getValue() : null;
                if (formRequestTagLiveDataGetValue2 != null) {
                    str = formRequestTagLiveDataGetValue2.getName();
                }
            }
        }
        // Each text is applied only when its own mask is hit, so a header change leaves the title
        // untouched.
        if ((13 & dirtyFlags2) != 0) {
            this.toolbar.setSubtitle(str2);
        }
        if ((dirtyFlags2 & 14) != 0) {
            this.toolbar.setTitle(str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial 8, means a pass is still due.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 1 sets bit 2 directly, slot 0 goes through the header handler, and any other slot
        // reports no change.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            // Only field id 0, a change of the LiveData value itself, marks the title dirty.
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
            return false;
        } else if (onChangeViewModelLiveFeedHeader(i2)) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelLiveFeedHeader(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Same full-refresh bit the constructor sets, so the next pass reads both sources
            // again.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The variables are set through their own fields and setters.
        return false;
    }
}
