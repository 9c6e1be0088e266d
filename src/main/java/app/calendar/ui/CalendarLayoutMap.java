/*
 * Holds a fixed table from layout tag strings to the resource ids of the three calendar layouts,
 * filled once when the class is first loaded.
 */
package app.calendar.ui;

import com.branelor.bralario.R;

import java.util.HashMap;

public abstract class CalendarLayoutMap {
    public static final HashMap<String, Integer> layoutIds;

    static {
        HashMap map = new HashMap(3);
        layoutIds = map;
        map.put("layout/calendar_day_item_0", Integer.valueOf(R.layout.calendar_day_item));
        map.put("layout/calendar_month_item_0", Integer.valueOf(R.layout.calendar_month_item));
        map.put("layout/calendar_view_0", Integer.valueOf(R.layout.calendar_view));
    }
}
