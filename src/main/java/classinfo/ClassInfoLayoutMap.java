/*
 * Builds one static map at class load, passing ArgUtils.putPaths the class_info_fragment and
 * teacher_list_item layout ids with their "layout/..._0" path strings.
 */
package classinfo;

import app.util.ArgUtils;

import com.branelor.bralario.R;

import java.util.HashMap;

public abstract class ClassInfoLayoutMap {
    public static final HashMap layoutPaths;

    static {
        HashMap hashMap = new HashMap<>(2);
        layoutPaths = hashMap;
        ArgUtils.putPaths(R.layout.class_info_fragment, hashMap, "layout/class_info_fragment_0", R.layout.teacher_list_item, "layout/teacher_list_item_0");
    }
}
