/*
 * Binds the three filters-dialog layouts of this module to their generated binding classes. A
 * static table gives each layout resource id a local index from 1 to 3. getDataBinder checks the
 * root view's tag string against that layout before building the binding. getLayoutId looks keys
 * up in FilterLayoutTagIds.ids. collectDependencies names two further mappers: the base adapters
 * one and the core UI one.
 */
package com.branelor.app.filters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

import filtersbinding.FiltersDialogBinding;
import filtersbinding.FiltersDialogDoneButtonBinding;
import filtersbinding.FiltersDialogItemBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * An unknown id reads as 0 from SparseIntArray, so getDataBinder returns null for layouts
     * outside this module.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(3);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.filters_dialog, 1);
        sparseIntArray.put(R.layout.filters_dialog_done_button, 2);
        sparseIntArray.put(R.layout.filters_dialog_item, 3);
    }

    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int tag) {
        int localizedLayoutId = layoutIds.get(tag);
        if (localizedLayoutId > 0) {
            Object tagObj = view.getTag();
            if (tagObj != null) {
                switch (localizedLayoutId) {
                    case 1:
                        // For example, a view inflated from filters_dialog_item reaches case 3 and
                        // needs the tag "layout/filters_dialog_item_0". Any other tag throws
                        // IllegalArgumentException.
                        if ("layout/filters_dialog_0".equals(tagObj)) {
                            return new FiltersDialogBinding(view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for filters_dialog is invalid. Received: ", tagObj));
                    case 2:
                        if ("layout/filters_dialog_done_button_0".equals(tagObj)) {
                            return new FiltersDialogDoneButtonBinding(view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for filters_dialog_done_button is invalid. Received: ", tagObj));
                    case 3:
                        if ("layout/filters_dialog_item_0".equals(tagObj)) {
                            return new FiltersDialogItemBinding(view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for filters_dialog_item is invalid. Received: ", tagObj));
                }
                return null;
            }
            // A known layout whose root view has no tag is an error, not a null result.
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int localizedLayoutId) {
        if (views.length != 0) {
            // Like the single-view overload, it never binds multiple roots. It returns null unless
            // the layout is known and the first view lacks a tag, in which case it throws.
            if (layoutIds.get(localizedLayoutId) <= 0 || views[0].getTag() != null) {
                return null;
            } else {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String key) {
        if (key == null) {
            return 0;
        }
        // A null key and a key missing from the map both give 0.
        Integer tmpVal = (Integer) filterlayouts.FilterLayoutTagIds.ids.get(key);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
