/*
 * Resolves data-binding classes for this module's two layouts and lists four other mappers for the
 * data-binding runtime to consult. A layout resource id is first turned into a small local index
 * through layoutIdLookup; ids it doesn't know map to 0 and yield null, leaving them to other
 * mappers. For a known id, the root view's tag must equal "layout/<name>_0" before the matching
 * binding is constructed. getLayoutId goes the other way, from such a tag string to an id, through
 * LayoutIdRegistry.
 */
package com.branelor.classwork.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

import java.util.ArrayList;
import java.util.List;

import app.classwork.ui.LayoutIdRegistry;

import app.classwork.databinding.AssignmentListItemBinding;
import app.classwork.databinding.ClassworkListFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Filled in the static block; SparseIntArray.get returns 0 for a missing key, which is why the
     * local indexes begin at 1.
     */
    public static final SparseIntArray layoutIdLookup;

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList result = new ArrayList(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.attachments.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        result.add(new com.branelor.submit.assignment.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // Example: an id from another module gives 0 here, so the method falls through to return
        // null without reading the view's tag.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // A known layout whose root carries no tag is an error, not a miss, so this throws
                // instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_ASSIGNMENTLISTITEM: {
                    // A root tagged "layout/assignment_list_item_0" yields
                    // AssignmentListItemBinding; any other non-null tag on this layout throws with
                    // the received tag in the message.
                    if ("layout/assignment_list_item_0".equals(tag)) {
                        return new AssignmentListItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for assignment_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CLASSWORKLISTFRAGMENT: {
                    if ("layout/classwork_list_fragment_0".equals(tag)) {
                        return new ClassworkListFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for classwork_list_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returning early for an empty array keeps the views[0] access below in bounds.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // No multi-root layout is mapped here, so for any id the result is null; a known id whose
        // first view has no tag still throws first.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public final int getLayoutId(String tag) {
        // Both a null tag and a tag missing from the registry give 0, the same value the lookup
        // uses for "unknown".
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = (Integer) LayoutIdRegistry.layoutIdsByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    // The layouts of this module bind no variables by BR id of their own.
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Local indexes used by the switch in getDataBinder; 0 is reserved for ids not in
     * layoutIdLookup.
     */
    private static final int LAYOUT_ASSIGNMENTLISTITEM = 1;
    private static final int LAYOUT_CLASSWORKLISTFRAGMENT = 2;

    static {
        layoutIdLookup = new SparseIntArray(2);
        layoutIdLookup.put(R.layout.assignment_list_item, LAYOUT_ASSIGNMENTLISTITEM);
        layoutIdLookup.put(R.layout.classwork_list_fragment, LAYOUT_CLASSWORKLISTFRAGMENT);
    }
}
