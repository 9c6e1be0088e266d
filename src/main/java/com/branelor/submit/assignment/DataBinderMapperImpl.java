/*
 * Maps this module's five data-bound assignment layouts to their binding classes for the data
 * binding library. Each layout resource id gets a small local index in layoutIds and a root tag
 * string in layoutTags. getDataBinder turns a layout id into its index, checks the view's root tag
 * against that layout and builds the binding, while getLayoutId goes the other way, from tag to
 * layout id. collectDependencies adds the mappers of the libraries this module's bindings rely on.
 */
package com.branelor.submit.assignment;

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
 * Binds the assignment screens: submit, view, submission history and the Google Classroom preview.
 * assignment_attachment_list_item has no binding class in the tree, so it is not mapped here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout resource id to local index 1 to 5. SparseIntArray.get gives 0 for an id not put here,
     * and getDataBinder reads 0 as a layout this mapper does not bind.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(5);
    /**
     * Root tag to layout resource id, read only by getLayoutId.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<>();

    static {
        // Each pair registers one layout: the index must match a case in getDataBinder, and the
        // tag must match the string that case compares.
        layoutIds.put(R.layout.preview_google_classroom_fragment, 1);
        layoutTags.put("layout/preview_google_classroom_fragment_0", R.layout.preview_google_classroom_fragment);
        layoutIds.put(R.layout.submission_history_fragment, 2);
        layoutTags.put("layout/submission_history_fragment_0", R.layout.submission_history_fragment);
        layoutIds.put(R.layout.submission_history_list_item, 3);
        layoutTags.put("layout/submission_history_list_item_0", R.layout.submission_history_list_item);
        layoutIds.put(R.layout.submit_assignment_fragment, 4);
        layoutTags.put("layout/submit_assignment_fragment_0", R.layout.submit_assignment_fragment);
        layoutIds.put(R.layout.view_assignment_fragment, 5);
        layoutTags.put("layout/view_assignment_fragment_0", R.layout.view_assignment_fragment);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // These mappers are consulted alongside this one, so layouts from the base adapters and
        // the core UI module can be bound too.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unmapped layout returns null before the view is touched.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // Data-bound layouts carry a root tag, and a view without one fails at once.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For example, submit_assignment_fragment gives index 4, and only the tag
        // layout/submit_assignment_fragment_0 yields a SubmitAssignmentBinding2. Any other tag
        // throws IllegalArgumentException rather than returning null.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/preview_google_classroom_fragment_0".equals(tag)) {
                    return new databinding.PreviewGoogleClassroomFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for preview_google_classroom_fragment is invalid. Received: " + tag);
            case 2:
                if ("layout/submission_history_fragment_0".equals(tag)) {
                    return new databinding.SubmissionHistoryFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for submission_history_fragment is invalid. Received: " + tag);
            case 3:
                if ("layout/submission_history_list_item_0".equals(tag)) {
                    return new app.databinding2.SubmissionHistoryItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for submission_history_list_item is invalid. Received: " + tag);
            case 4:
                if ("layout/submit_assignment_fragment_0".equals(tag)) {
                    return new app.databinding2.SubmitAssignmentBinding2(view);
                }
                throw new IllegalArgumentException("The tag for submit_assignment_fragment is invalid. Received: " + tag);
            case 5:
                if ("layout/view_assignment_fragment_0".equals(tag)) {
                    return new databinding.ViewAssignmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for view_assignment_fragment is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view is used. A null or empty array, or an unmapped layout, gives null
        // before any tag is read.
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
        // A tag that is unknown or null gives 0, the same no-layout value that getDataBinder
        // checks for.
        Integer id = layoutTags.get(tag);
        return id != null ? id : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
