package app.binding;

import androidx.lifecycle.v1_2;
import androidx.lifecycle.w0_2;

public final class FiltersViewModel extends v1_2 {
    public final w0_2 filters;
    public final w0_2 filtersView;
    public final w0_2 sortOrder;
    public final w0_2 sortOrderView;
    public final w0_2 dateRange;
    public final w0_2 dateRangeView;

    /**
     * Each *View field holds the same object as its source field, not a copy, so both names always
     * see the same state.
     */
    public FiltersViewModel() {
       filters = new w0_2();
       filtersView = filters;
       sortOrder = new w0_2();
       sortOrderView = sortOrder;
       dateRange = new w0_2();
       dateRangeView = dateRange;
    }
}
