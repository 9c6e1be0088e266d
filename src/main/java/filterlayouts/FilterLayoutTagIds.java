package filterlayouts;

import com.branelor.bralario.R;

import java.util.HashMap;

/** The filters module's layout tags ("layout/" + file name + "_0") with their layout ids. */
public abstract class FilterLayoutTagIds {
    public static final HashMap<String, Integer> ids = new HashMap<>(3);

    static {
        ids.put("layout/filters_dialog_0", R.layout.filters_dialog);
        ids.put("layout/filters_dialog_done_button_0", R.layout.filters_dialog_done_button);
        ids.put("layout/filters_dialog_item_0", R.layout.filters_dialog_item);
    }
}
