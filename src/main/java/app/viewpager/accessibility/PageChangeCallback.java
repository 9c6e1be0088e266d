/*
 * Every adapter notification, of any kind or range, ends in one call to the delegate's H, and the
 * positions, counts and payloads that come with it are ignored.
 */
package app.viewpager.accessibility;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Refreshes the pager's page actions whenever its adapter's data changes.
 */
public final class PageChangeCallback extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final PagerAccessibilityDelegate delegate;

    public PageChangeCallback(int kind, PagerAccessibilityDelegate delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onChanged() {
        this.delegate.H();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Each range callback reroutes to onChanged, so partial changes, inserts, removals and
        // moves are all handled the same way as a full data change.
        onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }
}
