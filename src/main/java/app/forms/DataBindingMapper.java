/*
 * Holds a static map from data binding layout tag strings to layout resource ids, filled once when
 * the class is loaded.
 */
package app.forms;

import com.branelor.bralario.R;

import java.util.HashMap;

import app.util.ArgUtils;

public abstract class DataBindingMapper {
    // Maps data binding layout tags to their layout resource ids.
    public static final HashMap layoutIds = new HashMap<>(5);

    static {
        ArgUtils.putPair(R.layout.item_rooms_forms, layoutIds, "layout/item_rooms_forms_0",
                R.layout.rooms_complete_forms_fragment, "layout/rooms_complete_forms_fragment_0");
        ArgUtils.putPair(R.layout.rooms_forms_detail_fragment, layoutIds, "layout/rooms_forms_detail_fragment_0",
                R.layout.rooms_forms_fragment, "layout/rooms_forms_fragment_0");
        // Each tag ends in _0 and maps to the id of the layout it names.
        layoutIds.put("layout/rooms_pending_forms_fragment_0", R.layout.rooms_pending_forms_fragment);
    }
}
