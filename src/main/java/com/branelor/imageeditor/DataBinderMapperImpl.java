package com.branelor.imageeditor;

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
 * Binds the image editor and its thumbnail strip.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(3);
    public static final HashMap<String, Integer> layoutTags = new HashMap<>();

    static {
        layoutIds.put(R.layout.activity_image_editor, 1);
        layoutTags.put("layout/activity_image_editor_0", R.layout.activity_image_editor);
        layoutIds.put(R.layout.image_item, 2);
        layoutTags.put("layout/image_item_0", R.layout.image_item);
        layoutIds.put(R.layout.empty_position_item, 3);
        layoutTags.put("layout/empty_position_item_0", R.layout.empty_position_item);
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
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                if ("layout/activity_image_editor_0".equals(tag)) {
                    return new imageeditorbinding.ActivityImageEditorBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_image_editor is invalid. Received: " + tag);
            case 2:
                if ("layout/image_item_0".equals(tag)) {
                    return new databinding.ImageItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
            case 3:
                if ("layout/empty_position_item_0".equals(tag)) {
                    return new databinding.EmptyPositionItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for empty_position_item is invalid. Received: " + tag);
        }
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
        Integer id = layoutTags.get(tag);
        return id != null ? id : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
