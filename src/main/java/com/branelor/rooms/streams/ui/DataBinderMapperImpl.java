/*
 * Maps this module's two data-bound layouts to their binding classes for the data binding runtime.
 * A layout resource id is first turned into a local index through layoutIds. getDataBinder then
 * checks the root view's tag against the layout's tag string and builds StreamsFragmentBinding or
 * FragmentAnnouncementDetailBindingImpl. getLayoutId goes the other way, from tag to resource id,
 * and collectDependencies names the other mappers that are asked as well.
 */
package com.branelor.rooms.streams.ui;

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
 * Binds the streams list and the announcement details.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(2);
    public static final HashMap<String, Integer> layoutTags = new HashMap<>();

    static {
        layoutIds.put(R.layout.streams_fragment, 1);
        layoutTags.put("layout/streams_fragment_0", R.layout.streams_fragment);
        layoutIds.put(R.layout.announcement_detail_fragment, 2);
        layoutTags.put("layout/announcement_detail_fragment_0", R.layout.announcement_detail_fragment);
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
        // A layout id not registered here gives the SparseIntArray default of 0, so the method
        // returns null and leaves the view to another mapper.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag must match the layout the index came from. For example, a root tagged for
        // announcement_detail_fragment and passed with the streams_fragment id throws
        // IllegalArgumentException instead of binding the wrong views.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/streams_fragment_0".equals(tag)) {
                    return new com.branelor.rooms.streams.ui.StreamsFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for streams_fragment is invalid. Received: " + tag);
            case 2:
                if ("layout/announcement_detail_fragment_0".equals(tag)) {
                    return new databinding.FragmentAnnouncementDetailBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for announcement_detail_fragment is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        // Only the first root view is bound; any further views are ignored.
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = layoutTags.get(tag);
        return id != null ? id : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
