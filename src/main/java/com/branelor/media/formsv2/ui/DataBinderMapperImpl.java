/*
 * Lets data binding look up bindings for this package's layouts, but both tables are empty, so
 * every layout id lookup ends in null and every tag lookup in 0; only the dependency list from
 * collectDependencies has any effect.
 */
package com.branelor.media.formsv2.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The forms v2 list of the media side.
 * forms_v2_list_fragment and forms_v2_list_item (cymelix.FormsLayoutRegistry) have no binding class in the tree yet, so nothing is mapped here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty map from layout resource id to local index; SparseIntArray.get returns 0 for a missing
     * key, which the binders treat as unmapped.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);
    public static final HashMap<String, Integer> layoutTags = new HashMap<>();

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // With nothing mapped, this is 0 for any id, and the method returns null before the tag is
        // read.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view of the array is used.
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A null or unknown tag yields 0, here for every tag.
        Integer id = layoutTags.get(tag);
        return id != null ? id : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
