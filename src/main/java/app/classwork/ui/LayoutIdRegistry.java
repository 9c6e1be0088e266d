/*
 * Maps layout tag strings to layout resource ids. The map is filled once when the class
 * initialises, with two entries.
 */
package app.classwork.ui;

import com.branelor.bralario.R;

import app.util.ArgUtils;

import java.util.HashMap;

public abstract class LayoutIdRegistry {
    public static final HashMap layoutIdsByTag;

    static {
        // Sized for exactly the two layouts registered below.
        final int initialCapacity = 2;
        final HashMap hashMap = new HashMap(initialCapacity);
        layoutIdsByTag = hashMap;
        ArgUtils.putLayoutIds(R.layout.assignment_list_item, hashMap, "layout/assignment_list_item_0", R.layout.classwork_list_fragment, "layout/classwork_list_fragment_0");
    }
}
