/*
 * At class load, builds a static map from layout tag strings to layout resource ids for six
 * assignment and submission layouts. It fills the map with three ArgUtils.putPair calls, each
 * given two id and tag pairs, so every lookup after class initialisation sees the complete map.
 */
package app.assignment.ui;

import com.branelor.bralario.R;

import java.util.HashMap;

import app.util.ArgUtils;

public abstract class LayoutTagMap {

    /**
     * An initial capacity of 6 matches the six id and tag pairs added in the static block below.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<>(6);

    static {
        ArgUtils.putPair(R.layout.assignment_attachment_list_item, layoutTags, "layout/assignment_attachment_list_item_0",
                R.layout.preview_google_classroom_fragment, "layout/preview_google_classroom_fragment_0");
        ArgUtils.putPair(R.layout.submission_history_fragment, layoutTags, "layout/submission_history_fragment_0",
                R.layout.submission_history_list_item, "layout/submission_history_list_item_0");
        ArgUtils.putPair(R.layout.submit_assignment_fragment, layoutTags, "layout/submit_assignment_fragment_0",
                R.layout.view_assignment_fragment, "layout/view_assignment_fragment_0");
    }
}
