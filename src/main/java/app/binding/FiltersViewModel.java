/*
 * Holds the filter, sort order and date range state in LiveData. Each View field is the same
 * object as its mutable field, so observers of either one receive what is set.
 */
package app.binding;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class FiltersViewModel extends ViewModel {
    public final MutableLiveData filters;
    public final MutableLiveData filtersView;
    public final MutableLiveData sortOrder;
    public final MutableLiveData sortOrderView;
    public final MutableLiveData<DateRange> dateRange;
    public final MutableLiveData<DateRange> dateRangeView;

    public FiltersViewModel() {
       filters = new MutableLiveData();
       filtersView = filters;
       sortOrder = new MutableLiveData();
       sortOrderView = sortOrder;
       dateRange = new MutableLiveData<>();
       dateRangeView = dateRange;
    }

    /** Keeps the range picked in the date picker; observers read its label. */
    public final void setDateRange(long start, long end) {
        // setValue must run on the main thread; each call replaces the range with a new DateRange.
        dateRange.setValue(new DateRange(start, end));
    }
}
