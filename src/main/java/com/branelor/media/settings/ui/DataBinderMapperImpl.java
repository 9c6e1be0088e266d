/*
 * Data-binding mapper for the six settings layouts. It turns a global layout resource id into a
 * small local id and checks the root view's tag. It then builds the matching binding class on that
 * view. Layouts it does not know return null, which leaves them to other mappers such as the three
 * listed by collectDependencies. getLayoutId runs the reverse path, from a tag string to a layout
 * id, through NotificationsLayoutRegistry. The array overload builds no binding.
 */
package com.branelor.media.settings.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.AnnouncementsNotificationsBindingImpl;
import binding.MessagesNotificationsBindingImpl;
import app.settings.binding.NotificationsBindingImpl;
import app.settings.binding.SettingsBindingImpl;
import app.settings.binding.TimezoneFragmentBinding;
import app.settings.binding.TimezoneItemBinding2;

import com.branelor.bralario.R;

import app.settings.NotificationsLayoutRegistry;

import util.HashUtils;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * unknown layout.
     */
    private static final int LAYOUT_ANNOUNCEMENTSNOTIFICATIONSFRAGMENT = 1;
    private static final int LAYOUT_MESSAGESNOTIFICATIONSFRAGMENT = 2;
    private static final int LAYOUT_NOTIFICATIONSSETTINGSFRAGMENT = 3;
    private static final int LAYOUT_SETTINGSFRAGMENT = 4;
    private static final int LAYOUT_TIMEZONELISTFRAGMENT = 5;
    private static final int LAYOUT_TIMEZONELISTITEM = 6;
    /**
     * Filled once by the static block below with all six layouts, which is the capacity given
     * here.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcements_notifications_fragment, LAYOUT_ANNOUNCEMENTSNOTIFICATIONSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_notifications_fragment, LAYOUT_MESSAGESNOTIFICATIONSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_settings_fragment, LAYOUT_NOTIFICATIONSSETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timezone_list_fragment, LAYOUT_TIMEZONELISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timezone_list_item, LAYOUT_TIMEZONELISTITEM);
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        final Object tag;
        // Example: R.layout.settings_fragment yields 4; a resource id from another module yields
        // 0, and the method returns null below.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            tag = view.getTag();
            // A known layout must have a tag on its root view; a missing tag throws
            // RuntimeException rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        } else {
            return null;
        }
        // Each case accepts only the exact tag string for its layout. A view inflated from another
        // layout, or a tag with another suffix such as _1, throws IllegalArgumentException that
        // includes the received tag.
        switch (localizedLayoutId) {
            case  LAYOUT_ANNOUNCEMENTSNOTIFICATIONSFRAGMENT: {
                // Example: a root tagged layout/announcements_notifications_fragment_0 gives a new
                // AnnouncementsNotificationsBindingImpl built on the passed view.
                if ("layout/announcements_notifications_fragment_0".equals(tag)) {
                    return new AnnouncementsNotificationsBindingImpl(view);
                }
                throw new IllegalArgumentException(HashUtils.concat("The tag for announcements_notifications_fragment is invalid. Received: ", tag));
            }
            case  LAYOUT_MESSAGESNOTIFICATIONSFRAGMENT: {
                if ("layout/messages_notifications_fragment_0".equals(tag)) {
                    return new MessagesNotificationsBindingImpl(view);
                }
                throw new IllegalArgumentException(HashUtils.concat("The tag for messages_notifications_fragment is invalid. Received: ", tag));
            }
            case  LAYOUT_NOTIFICATIONSSETTINGSFRAGMENT: {
                if ("layout/notifications_settings_fragment_0".equals(tag)) {
                    return new NotificationsBindingImpl(view);
                }
                throw new IllegalArgumentException(HashUtils.concat("The tag for notifications_settings_fragment is invalid. Received: ", tag));
            }
            case  LAYOUT_SETTINGSFRAGMENT: {
                if ("layout/settings_fragment_0".equals(tag)) {
                    return new SettingsBindingImpl(view);
                }
                throw new IllegalArgumentException(HashUtils.concat("The tag for settings_fragment is invalid. Received: ", tag));
            }
            case  LAYOUT_TIMEZONELISTFRAGMENT: {
                if ("layout/timezone_list_fragment_0".equals(tag)) {
                    return new TimezoneFragmentBinding(view);
                }
                throw new IllegalArgumentException(HashUtils.concat("The tag for timezone_list_fragment is invalid. Received: ", tag));
            }
            case  LAYOUT_TIMEZONELISTITEM: {
                if ("layout/timezone_list_item_0".equals(tag)) {
                    return new TimezoneItemBinding2(view);
                }
                throw new IllegalArgumentException(HashUtils.concat("The tag for timezone_list_item is invalid. Received: ", tag));
            }
        }
        // Reached only for a local id without a case, which none of the six entries put in the
        // table produce.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before the lookup, so the views[0] read below always has an
        // element.
        if (views.length == 0) {
        return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout only the first view's tag is required; once it passes, null is still
        // returned.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        } else {
            return null;
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag that is missing from the registry.
        if (tag == null) {
            return 0;
        }
        // Values are cast to Integer, so a non-Integer entry in the shared registry map would
        // throw ClassCastException.
        Integer tmpVal = (Integer) NotificationsLayoutRegistry.layouts.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A new list on each call: the base-adapters mapper and two module mappers, which resolve
        // the bindings of their own layouts.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        result.add(new com.branelor.selectionbottomdialog.DataBinderMapperImpl());
        return result;
    }

    /**
     * No BR name table is kept for this module, so no id maps to a name (null, as from the other
     * modules' mappers).
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }
}
