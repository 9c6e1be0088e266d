/*
 * Fills one event row from an EventUi and sends a tap on it to the home view model. pendingFlags
 * holds dirty bits: the constructor and invalidateAll set bit 4, setViewModel sets bit 2, and
 * requestRebind schedules executeBindings. Bit 4 attaches the click listener, and bits 1 or 4
 * refresh texts, visibilities and content descriptions. onClick reads the item and view model only
 * at tap time.
 */
package app.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import app.events.model.EventUi;
import app.homefeed.HomeMediaLoader;

import callbacks.ClickCallback;

import com.branelor.media.home.ui.HomeViewModel;

import app.launch.CoroutineLauncher;

import listeners.ClickDispatcher;

public final class MediaEventItemBindingImpl extends MediaEventItemBinding implements ClickCallback {
    public final ClickDispatcher clickListener;
    public long pendingFlags = -1L;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // R.id.view goes to slot 6 of the seven slots mapBindings fills; the constructor below
        // reads only slots 0 to 5.
        viewsWithIds.put(com.branelor.bralario.R.id.view, 6);
    }

    public MediaEventItemBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, viewsWithIds));
    }

    private MediaEventItemBindingImpl(View view, Object[] bindings) {
        // Slot order differs from field order: slot 1 becomes titleView and slot 2 dateView, slot
        // 4 authorView and slot 5 sourceView.
        super(view, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
        this.rootLayout.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.sourceView.setTag(null);
        this.authorView.setTag(null);
        view.setTag(com.branelor.bralario.R.id.dataBinding, this);
        this.clickListener = new ClickDispatcher(1, 12, this);
        synchronized (this) {
            // Replaces the all-ones start value with bit 4 alone, which also matches mask 5, so
            // the first pass both attaches the listener and fills the texts.
            this.pendingFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Reading and zeroing pendingFlags in one locked step means a bit raised by a setter
        // during this pass stays set for the next pass.
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        EventUi item = this.item;
        long dirtyFlags = flags & 5L;

        String title = null;
        String startDate = null;
        String description = null;
        String venue = null;
        String endDateStr = null;
        int descriptionVisibility = 0;
        int dateVisibility = 0;
        int sourceViewIsEmptyVisibility = 0;

        if (dirtyFlags != 0L) {
            boolean allDay = false;
            String endDate = null;
            // With a null item every string stays null and allDay stays false, so all three
            // visibilities below come out VISIBLE.
            if (item != null) {
                venue = item.getVenue();
                title = item.getTitle();
                allDay = item.getAllDay();
                endDate = item.getEndDate();
                description = item.getParsedTime();
                startDate = item.getStartDate();
            }
            if (dirtyFlags != 0L)
                flags |= allDay ? 256L : 128L;

            boolean venueIsEmpty = false;
            if (venue != null)
                venueIsEmpty = venue.isEmpty();
            if ((flags & 5L) != 0L)
                flags |= venueIsEmpty ? 16L : 8L;

            descriptionVisibility = allDay ? 8 : 0;
            // endDate is formatted into the events_home_feed_date string resource even when it is
            // null.
            endDateStr = this.dateView.getResources().getString(com.branelor.bralario.R.string.events_home_feed_date, endDate);

            boolean startDateEqualsEndDate = false;
            if (startDate != null)
                startDateEqualsEndDate = startDate.equals(endDate);
            if ((flags & 5L) != 0L)
                flags |= startDateEqualsEndDate ? 64L : 32L;
            sourceViewIsEmptyVisibility = venueIsEmpty ? 8 : 0;
            // Visibility 8 is View.GONE and 0 is View.VISIBLE; for example venue "" with startDate
            // and endDate both "A" hides sourceView and dateView, and allDay true hides
            // descriptionView.
            dateVisibility = startDateEqualsEndDate ? 8 : 0;
        }
        if ((flags & 4L) != 0L)
            this.rootLayout.setOnClickListener(this.clickListener);
        if ((flags & 5L) != 0L) {
            // Content descriptions are set only when getBuildSdkInt reports 4 or more; texts and
            // visibilities are set either way.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.dateView.setContentDescription(endDateStr);
                this.titleView.setContentDescription(startDate);
                this.descriptionView.setContentDescription(description);
                this.sourceView.setContentDescription(venue);
                this.authorView.setContentDescription(title);
            }
            BindingAdapters.setText(this.dateView, endDateStr);
            this.dateView.setVisibility(dateVisibility);
            BindingAdapters.setText(this.titleView, startDate);
            BindingAdapters.setText(this.descriptionView, description);
            this.descriptionView.setVisibility(descriptionVisibility);
            BindingAdapters.setText(this.sourceView, venue);
            this.sourceView.setVisibility(sourceViewIsEmptyVisibility);
            BindingAdapters.setText(this.authorView, title);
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
        EventUi eventUi = this.item;
        HomeViewModel homeViewModel = this.viewModel;
        // A tap does nothing until both item and viewModel are set; then HomeMediaLoader gets the
        // item's customSectionId and id and runs on the view model's scope.
        if (homeViewModel != null && eventUi != null) {
            long customSectionId = eventUi.getCustomSectionId();
            Long id = eventUi.getId();
            CoroutineLauncher.launch(BindingAdapters.getViewModelScope(homeViewModel), null, 0, new HomeMediaLoader(homeViewModel, customSectionId, id, null), 3);
        }
    }

    @Override
    public final void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes hasPendingBindings true, but executeBindings tests only masks 4 and 5,
            // so no view changes here.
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
