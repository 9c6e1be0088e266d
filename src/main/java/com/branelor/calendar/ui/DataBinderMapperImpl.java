/*
 * Resolves the calendar module's data binding layouts. A layout id is turned into a local index,
 * the root view's tag is checked against the tag expected for that layout, and the matching
 * binding class is built. Layouts this module does not know give null, leaving them to the mappers
 * that collectDependencies returns.
 */
package com.branelor.calendar.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds the calendar view, its months and its days.
 * calendar_month_item has only the abstract app.calendar.RecyclerBindingBase, so it is not mapped here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout resource id to local index; an unknown id reads as SparseIntArray's default 0, which
     * getDataBinder takes to mean the layout is not this module's.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);
    public static final HashMap<String, Integer> layoutTags = new HashMap<>();

    static {
        layoutIds.put(R.layout.calendar_day_item, 1);
        layoutTags.put("layout/calendar_day_item_0", R.layout.calendar_day_item);
        layoutIds.put(R.layout.calendar_view, 2);
        layoutTags.put("layout/calendar_view_0", R.layout.calendar_view);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A view without a tag cannot be matched to its layout, so it fails with an exception
        // rather than returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                if ("layout/calendar_day_item_0".equals(tag)) {
                    return new app.calendar.CalendarDayBinding(view);
                }
                throw new IllegalArgumentException("The tag for calendar_day_item is invalid. Received: " + tag);
            case 2:
                if ("layout/calendar_view_0".equals(tag)) {
                    // This binding's constructor takes an array of views, so the single root is
                    // wrapped in one.
                    return new app.calendar.CalendarViewBinding(new View[] {view});
                }
                throw new IllegalArgumentException("The tag for calendar_view is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view is bound; any others are ignored.
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = layoutTags.get(tag);
        // An unknown tag gives 0, meaning no layout.
        return id != null ? id : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
