/*
 * Maps the forms module's five data-binding layouts to binding objects for the data-binding
 * library. The static table turns a layout resource id into a small index. getDataBinder switches
 * on that index, checks the root view's tag against the one accepted tag for that layout and
 * builds the matching binding, throwing when the tag is wrong or missing. collectDependencies
 * chains the library's base mapper and the core UI mapper so their layouts are resolved as well.
 * getLayoutId answers tag-to-id lookups from a table held by DataBindingMapper.
 */
package com.branelor.forms.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.CardToolbarBindingImpl;
import app.databinding.CompleteFormsBindingImpl;
import app.databinding.ItemFormBindingImpl;
import app.databinding.PendingFormsBindingImpl;
import app.databinding.RoomsFormsBindingImpl;
import app.forms.DataBindingMapper;

import com.branelor.bralario.R;

import util.HashUtils;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to an index from 1 to 5; SparseIntArray returns 0 for an id not in
     * the table, and both getDataBinder overloads treat 0 as an unknown layout.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(5);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.item_rooms_forms, 1);
        sparseIntArray.put(R.layout.rooms_complete_forms_fragment, 2);
        sparseIntArray.put(R.layout.rooms_forms_detail_fragment, 3);
        sparseIntArray.put(R.layout.rooms_forms_fragment, 4);
        sparseIntArray.put(R.layout.rooms_pending_forms_fragment, 5);
    }

    /**
     * Returns the other mappers consulted for layouts this one does not know; a new list is built
     * on every call.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Builds the binding for one inflated root view, or returns null when i is not one of this
     * mapper's five layouts.
     */
    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int i) {
        // Example: R.layout.rooms_pending_forms_fragment gives 5 and reaches the last case, while
        // an unregistered id gives 0 and falls through to the null return.
        int layoutIndex = layoutIds.get(i);
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            // A known layout whose root view carries no tag is an error rather than a null result.
            if (tag != null) {
                switch (layoutIndex) {
                    case 1:
                        // Each case accepts only the one tag string ending in _0, and any other
                        // tag, even one naming a similar layout, throws.
                        if ("layout/item_rooms_forms_0".equals(tag)) {
                            return new ItemFormBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashUtils.concat("The tag for item_rooms_forms is invalid. Received: ", tag));
                    case 2:
                        if ("layout/rooms_complete_forms_fragment_0".equals(tag)) {
                            return new CompleteFormsBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashUtils.concat("The tag for rooms_complete_forms_fragment is invalid. Received: ", tag));
                    case 3:
                        if ("layout/rooms_forms_detail_fragment_0".equals(tag)) {
                            return new CardToolbarBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashUtils.concat("The tag for rooms_forms_detail_fragment is invalid. Received: ", tag));
                    case 4:
                        if ("layout/rooms_forms_fragment_0".equals(tag)) {
                            return new RoomsFormsBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashUtils.concat("The tag for rooms_forms_fragment is invalid. Received: ", tag));
                    case 5:
                        if ("layout/rooms_pending_forms_fragment_0".equals(tag)) {
                            // Maps the layout's views, then marks every binding dirty and requests the first rebind.
                            Object[] boundViews = PendingFormsBindingImpl.mapViews(view);
                            PendingFormsBindingImpl binding = new PendingFormsBindingImpl(view, (RecyclerView) boundViews[3],
                                    (SwipeRefreshLayout) boundViews[0], (SearchView) boundViews[1], (AppCompatTextView) boundViews[2]);
                            // Sets every dirty bit, clears the refresh layout's tag, then stores
                            // the binding on the root view under R.id.dataBinding before the flags
                            // are reset.
                            binding.dirtyFlags = -1L;
                            binding.refreshLayout.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            synchronized (binding) {
                                binding.dirtyFlags = 1L;
                            }
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException(HashUtils.concat("The tag for rooms_pending_forms_fragment is invalid. Received: ", tag));
                    // Reached only if the table gains an index that has no matching case; then no
                    // binding is built.
                    default:
                        return null;
                }
            }
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] viewArr, int i) {
        // Multi-root lookups never build a binding here: an empty array, an unknown layout or a
        // tagged first view each give null, and only a known layout whose first view lacks a tag
        // throws.
        if (viewArr.length == 0 || layoutIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    // These layouts bind no variables, so this mapper names no BR ids.
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // Reads DataBindingMapper.layoutIds, not this class's table, so a null tag or a tag
        // missing from that table yields 0, meaning no layout.
        if (str == null || (num = (Integer) DataBindingMapper.layoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
