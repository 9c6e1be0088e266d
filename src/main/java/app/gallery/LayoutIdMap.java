/*
 * Static lookup from layout tag strings to layout resource ids, sized for two entries and filled
 * once by ArgUtils.putLayouts when the class loads.
 */
package app.gallery;

import com.branelor.bralario.R;

import java.util.HashMap;

import app.util.ArgUtils;

public abstract class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(2);

    static {
        ArgUtils.putLayouts(R.layout.gallery_activity, layoutIds, "layout/gallery_activity_0", R.layout.gallery_item,
                "layout/gallery_item_0");
    }
}
