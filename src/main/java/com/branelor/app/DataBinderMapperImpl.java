/*
 * Maps this module's four data-binding layouts to their generated binding classes and lists the
 * other modules' mappers that are consulted as well. A static table turns a layout resource id
 * into a local index from 1 to 4. getDataBinder uses that index and the root view's tag string to
 * pick the binding class, throwing when the tag is missing or names another layout. getLayoutId
 * resolves a key through LayoutTagIds.ids. collectDependencies supplies thirty-one further mappers
 * so layouts from those modules can be bound too.
 */
package com.branelor.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import appbinding.EmptyFragmentBinding;
import appbinding.MainActivityBinding;
import appbinding.MyOrganizationsMenuItemBinding;
import databinding.SectionsMenuFragmentBinding;

import com.branelor.bralario.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a local index. SparseIntArray.get returns 0 for an id not in
     * the table, and both getDataBinder overloads treat 0 as a layout this module does not own.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 4 matches the four entries put below. Each index value must match a case
        // label in getDataBinder, or that layout falls through to the null return.
        SparseIntArray sparseIntArray = new SparseIntArray(4);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.empty_fragment, 1);
        sparseIntArray.put(R.layout.main_activity, 2);
        sparseIntArray.put(R.layout.my_organizations_menu_item, 3);
        sparseIntArray.put(R.layout.sections_menu_fragment, 4);
    }

    @Override
    public final List collectDependencies() {
        // The capacity of 31 matches the number of mappers added below, and the list keeps them in
        // the order they are added.
        ArrayList result = new ArrayList(31);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.app.filters.DataBinderMapperImpl());
        result.add(new com.branelor.attachments.DataBinderMapperImpl());
        result.add(new com.branelor.calendar.ui.DataBinderMapperImpl());
        result.add(new com.branelor.chat.ui.DataBinderMapperImpl());
        result.add(new com.branelor.classwork.ui.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        result.add(new com.branelor.forms.ui.DataBinderMapperImpl());
        result.add(new com.branelor.gallery.DataBinderMapperImpl());
        result.add(new com.branelor.imageeditor.DataBinderMapperImpl());
        result.add(new com.branelor.materials.documents.ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.athletics.ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.combined.feed.ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.dining.ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.events.ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.forms.ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.formsv2.details.DataBinderMapperImpl());
        result.add(new com.branelor.media.formsv2.ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.home.ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.livefeed.ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.news.ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.notifications.ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.organization.ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.settings.ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.staff.ui.DataBinderMapperImpl());
        result.add(new com.branelor.pbis.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.classinfo.ui.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.streams.ui.DataBinderMapperImpl());
        result.add(new com.branelor.school.manager.DataBinderMapperImpl());
        result.add(new com.branelor.selectionbottomdialog.DataBinderMapperImpl());
        result.add(new com.branelor.submit.assignment.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int tag) {
        // For example, R.layout.main_activity gives 2 and reaches case 2. Any resource id outside
        // the table gives 0 and skips straight to the final return null.
        int localizedLayoutId = layoutIds.get(tag);
        if (localizedLayoutId > 0) {
            // The inflated root carries a tag string naming its layout. A root with a null tag
            // cannot be bound and ends in the RuntimeException below.
            Object tagObj = view.getTag();
            if (tagObj != null) {
                switch (localizedLayoutId) {
                    case 1:
                        // The tag must equal "layout/empty_fragment_0" exactly. A tag naming a
                        // different layout throws instead of building the wrong binding class.
                        if ("layout/empty_fragment_0".equals(tagObj)) {
                            return new EmptyFragmentBinding(view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for empty_fragment is invalid. Received: ", tagObj));
                    case 2:
                        if ("layout/main_activity_0".equals(tagObj)) {
                            return new MainActivityBinding(view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for main_activity is invalid. Received: ", tagObj));
                    case 3:
                        if ("layout/my_organizations_menu_item_0".equals(tagObj)) {
                            return new MyOrganizationsMenuItemBinding(view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for my_organizations_menu_item is invalid. Received: ", tagObj));
                    case 4:
                        if ("layout/sections_menu_fragment_0".equals(tagObj)) {
                            return new SectionsMenuFragmentBinding(view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for sections_menu_fragment is invalid. Received: ", tagObj));
                }
                // Reached only for an index with no matching case, which none of the four table
                // entries produce.
                return null;
            }
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int localizedLayoutId) {
        // This overload never builds a binding. With a non-empty array it returns null when the
        // layout is unknown or the first view has a tag, and it throws only for a known layout
        // whose first view has no tag. An empty array returns null.
        if (views.length != 0) {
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
        // A null key maps to 0, the same value returned for any key absent from the map.
        if (key == null) {
            return 0;
        }
        // Each map value is cast to Integer, so an entry of another type would throw
        // ClassCastException here.
        Integer tmpVal = (Integer) applayouts.LayoutTagIds.ids.get(key);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
