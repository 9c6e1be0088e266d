/*
 * Builds a static table, once at class load, that maps layout key strings to the int ids given
 * beside them. Three putPair calls each pass two keys with their ids, and one direct put adds the
 * last key.
 */
package app.behavior.binding;

import bindingmaps.LayoutIdMaps;

import com.branelor.bralario.R;

import java.util.HashMap;

public abstract class BehaviorLayoutIdMap {
    /**
     * 7 is only the initial capacity, not a limit; the map grows if more keys are added.
     */
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(7);

    static {
        LayoutIdMaps.putPair(R.layout.activity_log_list_item, layoutIdMap, "layout/activity_log_list_item_0",
                R.layout.behavior_activity_log_fragment, "layout/behavior_activity_log_fragment_0");
        LayoutIdMaps.putPair(R.layout.behavior_fragment, layoutIdMap, "layout/behavior_fragment_0",
                R.layout.redeemable_reward_list_item, "layout/redeemable_reward_list_item_0");
        LayoutIdMaps.putPair(R.layout.student_note_list_item, layoutIdMap, "layout/student_note_list_item_0",
                R.layout.student_notes_fragment, "layout/student_notes_fragment_0");
        layoutIdMap.put("layout/student_overview_fragment_0", Integer.valueOf(R.layout.student_overview_fragment));
    }
}
