/*
 * Makes a one-view row clickable and turns a tap into an IncentivesLoaded job on the view model's
 * scope. Only dirty bit 2 is used: the constructor and invalidateAll set it, and executeBindings
 * reads and clears it under a lock, then attaches the listener.
 */
package app.news.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import app.homefeed.IncentivesLoaded;

import callbacks.ClickCallback;

import com.branelor.media.home.ui.HomeViewModel;

import app.launch.CoroutineLauncher;

import listeners.ClickDispatcher;

public final class MediaSectionHeaderBindingImpl extends MediaSectionHeaderBinding implements ClickCallback {
    public final ClickDispatcher clickListener;
    public long pendingFlags = -1L;

    public MediaSectionHeaderBindingImpl(View view) {
        // mapBindings fills one slot, the root layout, which is the only view this binding holds.
        super(view, (ConstraintLayout) ViewDataBinding.mapBindings(null, view, 1, null, null)[0]);
        this.rootLayout.setTag(null);
        view.setTag(com.branelor.bralario.R.id.dataBinding, this);
        this.clickListener = new ClickDispatcher(1, 12, this);
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // Without bit 2 a pass changes nothing.
        if ((flags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags == 0L)
                return false;
            return true;
        }
    }

    @Override
    public final void onClick(int sourceId) {
        HomeViewModel homeViewModel = this.viewModel;
        // Needs only the view model, not an item; with viewModel null the tap does nothing.
        if (homeViewModel != null)
            CoroutineLauncher.launch(BindingAdapters.getViewModelScope(homeViewModel), null, 0, new IncentivesLoaded(homeViewModel, null), 3);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets to bit 2 rather than OR-ing it in, which loses nothing since 2 is the only
            // bit this class uses.
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The variables are set through their own fields and setters.
        return false;
    }
}
