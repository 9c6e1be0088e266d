/*
 * Builds a static table once, when the class is initialised. Three ArgUtils.putLayoutIds calls
 * each pass two R.layout ids, and each id goes with a "layout/<name>_0" key string.
 */
package app.settings;

import com.branelor.bralario.R;

import java.util.HashMap;

import app.util.ArgUtils;

public abstract class NotificationsLayoutRegistry {

    public static final HashMap layouts;

    static {
        // Capacity 6 matches the six layouts passed below: HashMap rounds it up to a table of 8
        // with a resize threshold of 6.
        HashMap layouts2 = new HashMap<>(6);
        ArgUtils.putLayoutIds(R.layout.announcements_notifications_fragment, layouts2, "layout/announcements_notifications_fragment_0", R.layout.messages_notifications_fragment, "layout/messages_notifications_fragment_0");
        ArgUtils.putLayoutIds(R.layout.notifications_settings_fragment, layouts2, "layout/notifications_settings_fragment_0", R.layout.settings_fragment, "layout/settings_fragment_0");
        ArgUtils.putLayoutIds(R.layout.timezone_list_fragment, layouts2, "layout/timezone_list_fragment_0", R.layout.timezone_list_item, "layout/timezone_list_item_0");
        layouts = layouts2;
    }
}
