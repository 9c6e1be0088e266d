package applayouts;

import com.branelor.bralario.R;

import java.util.HashMap;

/** The app module's layout tags ("layout/" + file name + "_0") with their layout ids. */
public abstract class LayoutTagIds {
    public static final HashMap<String, Integer> ids = new HashMap<>(4);

    static {
        ids.put("layout/empty_fragment_0", R.layout.empty_fragment);
        ids.put("layout/main_activity_0", R.layout.main_activity);
        ids.put("layout/my_organizations_menu_item_0", R.layout.my_organizations_menu_item);
        ids.put("layout/sections_menu_fragment_0", R.layout.sections_menu_fragment);
    }
}
