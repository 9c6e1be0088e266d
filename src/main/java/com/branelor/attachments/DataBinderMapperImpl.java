/*
 * This mapper turns an inflated view into the data binding class for one of five layouts. The
 * layoutIds field maps each layout resource to a local index from 1 to 5. The layoutTags field
 * maps the tag on a layout's root view back to its resource id. getDataBinder looks up the index,
 * checks that the view's tag matches that layout exactly, and then builds the binding. For a
 * layout outside this set it returns null, so the mappers from collectDependencies can resolve it
 * instead.
 */
package com.branelor.attachments;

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
 * Binds the attachment viewer, the attachments sheet, the link dialogs and the attachment rows.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so the indices start at 1 and 0 means "not
     * one of these layouts".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(5);
    /**
     * Each key is the tag a layout's root view carries, "layout/<name>_0".
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<>();

    static {
        layoutIds.put(R.layout.attachment_viewer_fragment, 1);
        layoutTags.put("layout/attachment_viewer_fragment_0", R.layout.attachment_viewer_fragment);
        layoutIds.put(R.layout.attachments_dialog, 2);
        layoutTags.put("layout/attachments_dialog_0", R.layout.attachments_dialog);
        layoutIds.put(R.layout.insert_link_dialog_fragment, 3);
        layoutTags.put("layout/insert_link_dialog_fragment_0", R.layout.insert_link_dialog_fragment);
        layoutIds.put(R.layout.google_drive_link_dialog_fragment, 4);
        layoutTags.put("layout/google_drive_link_dialog_fragment_0", R.layout.google_drive_link_dialog_fragment);
        layoutIds.put(R.layout.expandable_attachment_list_item, 5);
        layoutTags.put("layout/expandable_attachment_list_item_0", R.layout.expandable_attachment_list_item);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // This adds the mappers of the base adapters and the core UI module, so layouts from those
        // modules can be bound too.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.attachments_dialog gives 2, and a view tagged
        // "layout/attachments_dialog_0" then gets an AttachmentsDialogBindingImpl. Any other
        // layout gives 0 and returns null here.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // The tag alone confirms which layout the view came from, so an untagged view fails at
        // once instead of getting a wrong binding.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                if ("layout/attachment_viewer_fragment_0".equals(tag)) {
                    return new app.attachments.ui.AttachmentViewBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for attachment_viewer_fragment is invalid. Received: " + tag);
            case 2:
                if ("layout/attachments_dialog_0".equals(tag)) {
                    return new app.attachments.ui.AttachmentsDialogBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for attachments_dialog is invalid. Received: " + tag);
            case 3:
                if ("layout/insert_link_dialog_fragment_0".equals(tag)) {
                    return new app.attachments.ui.AddLinkBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for insert_link_dialog_fragment is invalid. Received: " + tag);
            case 4:
                if ("layout/google_drive_link_dialog_fragment_0".equals(tag)) {
                    return new app.attachments.ui.AddGoogleDriveLinkBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for google_drive_link_dialog_fragment is invalid. Received: " + tag);
            case 5:
                if ("layout/expandable_attachment_list_item_0".equals(tag)) {
                    return new app.attachments.ui.AttachmentItemBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for expandable_attachment_list_item is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For a layout with several root views, only the first one is bound.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // An unknown or null tag gives 0, the same "no layout" value as a missing key in
        // layoutIds.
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
