/*
 * Static lookup map filled once during class initialisation by five ArgUtils.addLayoutIds calls.
 * Each call is given the map, two layout resource ids and the two tag strings that go with them.
 */
package app.core.coroutines;

import app.util.ArgUtils;
import com.branelor.bralario.R;

import java.util.HashMap;

public abstract class LayoutBindingMap {
    /**
     * new HashMap(10) rounds up to 16 buckets with a resize threshold of 12 (16 × 0.75), so the
     * ten id/tag pairs below fit without rehashing.
     */
    public static final HashMap layoutIdMap = new HashMap(10);

    static {
        // Arguments run id, map, tag, id, tag, and each tag is the layout's name with a _0 suffix,
        // so an edit must keep each id next to its own tag.
        ArgUtils.addLayoutIds(R.layout.branelor_switch, layoutIdMap, "layout/branelor_switch_0", R.layout.download_progress_button, "layout/download_progress_button_0");
        ArgUtils.addLayoutIds(R.layout.fragment_add_document_dialog, layoutIdMap, "layout/fragment_add_document_dialog_0", R.layout.fragment_insert_link_dialog, "layout/fragment_insert_link_dialog_0");
        ArgUtils.addLayoutIds(R.layout.fragment_insert_url_dialog, layoutIdMap, "layout/fragment_insert_url_dialog_0", R.layout.have_question_view, "layout/have_question_view_0");
        ArgUtils.addLayoutIds(R.layout.instructions_dialog, layoutIdMap, "layout/instructions_dialog_0", R.layout.item_bread_crumb, "layout/item_bread_crumb_0");
        ArgUtils.addLayoutIds(R.layout.progress_indicator_dialog, layoutIdMap, "layout/progress_indicator_dialog_0", R.layout.webview_fragment, "layout/webview_fragment_0");
    }
}
