/*
 * Supplies data binding with the bindings for staff_fragment, staff_list_item, staff_member_item
 * and staff_detail_button. A layout resource id is looked up as a local index from 1 to 4. The
 * root tag must then match that layout, and the matching binding class wraps the view. Ids from
 * other modules give null, and getLayoutId maps tags back to resource ids.
 */
package com.branelor.media.staff.ui;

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
 * Binds the staff directory, its cards, the member sheet and its contact buttons.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Zero never appears as a value, since SparseIntArray.get returns it for an id that was never
     * put.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(4);
    public static final HashMap<String, Integer> layoutTags = new HashMap<>();

    static {
        layoutIds.put(R.layout.staff_fragment, 1);
        layoutTags.put("layout/staff_fragment_0", R.layout.staff_fragment);
        layoutIds.put(R.layout.staff_list_item, 2);
        layoutTags.put("layout/staff_list_item_0", R.layout.staff_list_item);
        layoutIds.put(R.layout.staff_member_item, 3);
        layoutTags.put("layout/staff_member_item_0", R.layout.staff_member_item);
        layoutIds.put(R.layout.staff_detail_button, 4);
        layoutTags.put("layout/staff_detail_button_0", R.layout.staff_detail_button);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // These mappers get the layouts this one returns null for.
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
        // getTag reads the tag written on the layout's root; without it the view's origin cannot
        // be checked, so the call throws.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            // Example: staff_detail_button gives 4. The tag layout/staff_detail_button_0 builds
            // StaffDetailButtonBinding, and any other tag throws IllegalArgumentException naming
            // the layout.
            case 1:
                if ("layout/staff_fragment_0".equals(tag)) {
                    return new staff.binding.StaffFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for staff_fragment is invalid. Received: " + tag);
            case 2:
                if ("layout/staff_list_item_0".equals(tag)) {
                    return new staff.binding.StaffListItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for staff_list_item is invalid. Received: " + tag);
            case 3:
                if ("layout/staff_member_item_0".equals(tag)) {
                    return new staff.binding.StaffMemberItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for staff_member_item is invalid. Received: " + tag);
            case 4:
                if ("layout/staff_detail_button_0".equals(tag)) {
                    return new staff.binding.StaffDetailButtonBinding(view);
                }
                throw new IllegalArgumentException("The tag for staff_detail_button is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only views[0] is bound; null, empty or unknown input gives null.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, the same answer as for a layout this module does not own.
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
