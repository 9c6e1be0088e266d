/*
 * Maps a layout tag string to its resource id; only the combined feed fragment layout is
 * registered.
 */
package app.valsalin;

import com.branelor.bralario.R;

import java.util.HashMap;

public abstract class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(1);

    static {
        layoutIdMap.put("layout/combined_feed_fragment_0", R.layout.combined_feed_fragment);
    }
}
