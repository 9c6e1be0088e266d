/*
 * Builds a static table at class initialisation that pairs two form layout ids with their
 * "layout/<name>_0" key strings through ArgUtils.putLayoutIds.
 */
package cymelix;

import com.branelor.bralario.R;

import java.util.HashMap;

import app.util.ArgUtils;

public abstract class FormsLayoutRegistry {

    public static final HashMap layouts;

    static {
        HashMap layouts2 = new HashMap<>(2);
        ArgUtils.putLayoutIds(R.layout.forms_v2_list_fragment, layouts2, "layout/forms_v2_list_fragment_0", R.layout.forms_v2_list_item, "layout/forms_v2_list_item_0");
        layouts = layouts2;
    }
}
