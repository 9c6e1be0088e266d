/*
 * Resolves data-binding classes for this module's two layouts, class_info_fragment and
 * teacher_list_item. A layout resource id is mapped to a local number, the root view's tag is
 * checked, and the matching binding is built. Layouts it does not know give null or 0, and
 * collectDependencies lists the mappers of the modules it depends on.
 */
package com.branelor.rooms.classinfo.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

import util.HashUtils;

import java.util.ArrayList;
import java.util.List;

import classinfo.ClassInfoLayoutMap;

import app.classinfo.ClassInfoBinding;
import app.classinfo.TeacherListItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource ids to local ids 1 and 2; SparseIntArray.get returns 0 for a missing
     * key, so a result above 0 means the layout is one of this module's.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_info_fragment, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teacher_list_item, 2);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // The dependency mappers: the androidx base-adapters mapper and the core UI module's
        // mapper.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // An unknown layout skips this block and returns null at the end.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each tag must match exactly: for R.layout.teacher_list_item the lookup gives 2, a
            // root tagged "layout/teacher_list_item_0" yields a TeacherListItemBinding, and any
            // other tag throws IllegalArgumentException naming the tag received.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/class_info_fragment_0".equals(tag)) {
                        return new ClassInfoBinding(view);
                    }
                    throw new IllegalArgumentException(HashUtils.concat("The tag for class_info_fragment is invalid. Received: ", tag));
                case 2:
                    if ("layout/teacher_list_item_0".equals(tag)) {
                        return new TeacherListItemBinding(view);
                    }
                    throw new IllegalArgumentException(HashUtils.concat("The tag for teacher_list_item is invalid. Received: ", tag));
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // Array form: null for an empty array, an unknown layout, or a known layout whose first
        // view has a tag; it throws only when a known layout's first view has no tag.
        if (views.length == 0) {
            return null;
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer nameFacetr;
        // A null tag gives 0, and so does a tag missing from ClassInfoLayoutMap.layoutPaths.
        if (tag == null) {
            return 0;
        }
        nameFacetr = (Integer) ClassInfoLayoutMap.layoutPaths.get(tag);
        return nameFacetr != null ? nameFacetr.intValue() : 0;
    }

    // The layouts of this module bind no variables by BR id of their own.
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }
}
