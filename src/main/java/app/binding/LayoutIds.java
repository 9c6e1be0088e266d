/*
 * Maps layout tag strings such as "layout/filters_dialog_item_0" to layout resource ids; the
 * static block fills the map once, when the class is first loaded.
 */
package app.binding;

import com.branelor.bralario.R;

import java.util.HashMap;

import app.util.ArgUtils;

public abstract class LayoutIds {

    public static final HashMap layoutIds = new HashMap<>(3);

    static {
        ArgUtils.putLayouts(R.layout.filters_dialog, layoutIds, "layout/filters_dialog_0", R.layout.filters_dialog_done_button, "layout/filters_dialog_done_button_0");
        layoutIds.put("layout/filters_dialog_item_0", R.layout.filters_dialog_item);
    }
}
