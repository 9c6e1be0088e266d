/*
 * Maps the selection sheet module's five layouts (the sheet, its selection bar, a list header, a
 * checked list item and a radio list item) to their binding classes. The static block fills two
 * tables in step: layoutIds turns a layout resource id into a local index from 1 to 5, and
 * layoutTags turns the root's tag string back into the resource id. getDataBinder uses the first
 * table and the view's tag to choose a binding, and getLayoutId uses the second.
 */
package com.branelor.selectionbottomdialog;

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
 * Binds the selection sheet: its search bar, the selection bar and the list rows.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Sized for the five entries below. A layout needs a row in both tables and a case in
     * getDataBinder; without the row it returns null, and without its tag entry it is never found
     * by tag.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(5);
    public static final HashMap<String, Integer> layoutTags = new HashMap<>();

    static {
        layoutIds.put(R.layout.selection_bottom_sheet_dialog, 1);
        layoutTags.put("layout/selection_bottom_sheet_dialog_0", R.layout.selection_bottom_sheet_dialog);
        layoutIds.put(R.layout.selection_bar, 2);
        layoutTags.put("layout/selection_bar_0", R.layout.selection_bar);
        layoutIds.put(R.layout.selection_dialog_list_header, 3);
        layoutTags.put("layout/selection_dialog_list_header_0", R.layout.selection_dialog_list_header);
        layoutIds.put(R.layout.selection_dialog_list_item, 4);
        layoutTags.put("layout/selection_dialog_list_item_0", R.layout.selection_dialog_list_item);
        layoutIds.put(R.layout.selection_dialog_radio_list_item, 5);
        layoutTags.put("layout/selection_dialog_radio_list_item_0", R.layout.selection_dialog_radio_list_item);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the two mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id from another module is absent, reads as 0 and returns null without the view
        // being read.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only its layout's tag ending in _0. For example, the selection_bar id
        // maps to 2, and a root tagged layout/selection_bar_0 yields SelectionBarBindingImpl,
        // while any other tag throws with the tag received.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/selection_bottom_sheet_dialog_0".equals(tag)) {
                    return new app.selection.binding.SearchBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for selection_bottom_sheet_dialog is invalid. Received: " + tag);
            case 2:
                if ("layout/selection_bar_0".equals(tag)) {
                    return new app.selection.binding.SelectionBarBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for selection_bar is invalid. Received: " + tag);
            case 3:
                if ("layout/selection_dialog_list_header_0".equals(tag)) {
                    return new app.selection.binding.ItemBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for selection_dialog_list_header is invalid. Received: " + tag);
            case 4:
                if ("layout/selection_dialog_list_item_0".equals(tag)) {
                    return new app.selection.binding.CheckedItemBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for selection_dialog_list_item is invalid. Received: " + tag);
            case 5:
                if ("layout/selection_dialog_radio_list_item_0".equals(tag)) {
                    return new app.selection.binding.CheckBoxBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for selection_dialog_radio_list_item is invalid. Received: " + tag);
        }
        // Reached only if layoutIds holds an index that has no case above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map lookup gives null for an unknown tag, which is turned into 0 here.
        Integer id = layoutTags.get(tag);
        return id != null ? id : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
