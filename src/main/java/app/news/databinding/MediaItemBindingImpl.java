/*
 * Binds a feed row whose root is clickable and whose image and title get the item's author and
 * content as content descriptions. pendingFlags holds dirty bits: 4 from the constructor and
 * invalidateAll, 2 from setViewModel, and executeBindings reads and clears them under a lock.
 */
package app.news.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import feed.CombinedFeedItem;
import app.homefeed.SubmissionHistoryClickListener;

import callbacks.ClickCallback;

import com.branelor.media.home.ui.HomeViewModel;
import com.google.android.material.textview.MaterialTextView;

import app.launch.CoroutineLauncher;

import listeners.ClickDispatcher;

/**
 * Binds a ValsaLin row. Only content descriptions come from the item, and taps go through
 * onClick.
 */
public final class MediaItemBindingImpl extends MediaItemBinding implements ClickCallback {
    public final ClickDispatcher clickListener;
    public long pendingFlags = -1L;

    public MediaItemBindingImpl(View view) {
        // Three slots and no id table: slot 0 is the root, slot 1 the image, slot 2 the title.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private MediaItemBindingImpl(View view, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (MaterialTextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        view.setTag(com.branelor.bralario.R.id.dataBinding, this);
        // Built once; the same dispatcher is set on the root on every pass that carries bit 4.
        this.clickListener = new ClickDispatcher(1, 12, this);
        synchronized (this) {
            // Bit 4 alone also matches mask 5, so the first pass sets both the listener and the
            // descriptions.
            this.pendingFlags = 4L;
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
        CombinedFeedItem valsaLin = this.item;
        long dirtyFlags = flags & 5L;
        String author;
        String content;
        // A null item, or a pass without bit 1 or 4, leaves both strings null.
        if (dirtyFlags != 0L && valsaLin != null) {
            author = valsaLin.getAuthor();
            content = valsaLin.getContent();
        } else {
            author = null;
            content = null;
        }
        if ((flags & 4L) != 0L)
            this.rootLayout.setOnClickListener(this.clickListener);
        // Descriptions are written only on dirty passes where getBuildSdkInt is 4 or more; a null
        // item clears them to null.
        if (dirtyFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.imageView.setContentDescription(author);
            this.titleView.setContentDescription(content);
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
        CombinedFeedItem valsaLin = this.item;
        HomeViewModel homeViewModel = this.viewModel;
        // Taps are ignored until item and viewModel are both set; the feedId Long is passed to
        // SubmissionHistoryClickListener as it is, even if null.
        if (homeViewModel != null && valsaLin != null) {
            Long feedId = valsaLin.getFeedId();
            CoroutineLauncher.launch(BindingAdapters.getViewModelScope(homeViewModel), null, 0, new SubmissionHistoryClickListener(homeViewModel, feedId, null), 3);
        }
    }

    @Override
    public final void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is not tested in executeBindings, so this only marks the binding pending and
            // notifies; no view is rewritten.
            this.pendingFlags |= 2L;
        }
        this.notifyPropertyChanged(39);
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The variables are set through their own fields and setters.
        return false;
    }
}
