/*
 * Static table from layout key strings to layout resource ids, filled once when the class loads.
 * Each putPair call passes two layout ids, each followed by its key, and each key repeats the
 * layout's name between layout/ and _0.
 */
package forms.ui;

import com.branelor.bralario.R;

import java.util.HashMap;

import app.util.ArgUtils;

public abstract class LayoutCache
{
    /**
     * HashMap rounds the capacity of 24 up to 32 buckets. With the default 0.75 load factor it
     * holds 24 entries before resizing, which is the number of id-key pairs the twelve calls below
     * pass.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(24);

    static {
        // Arguments go in the order first id, map, first key, second id, second key. A new layout
        // needs its id and a key in the same layout/name_0 form, and entries past 24 make the map
        // grow.
        ArgUtils.putPair(R.layout.esignature_disclosure_agreement_fragment, layoutIds,
                "layout/esignature_disclosure_agreement_fragment_0", R.layout.esignature_email_validation, "layout/esignature_email_validation_0");
        ArgUtils.putPair(R.layout.footer_element_item, layoutIds,
                "layout/footer_element_item_0", R.layout.form_empty_item, "layout/form_empty_item_0");
        ArgUtils.putPair(R.layout.form_question_date_item, layoutIds,
                "layout/form_question_date_item_0", R.layout.form_question_date_time_item, "layout/form_question_date_time_item_0");
        ArgUtils.putPair(R.layout.form_question_email_item, layoutIds,
                "layout/form_question_email_item_0", R.layout.form_question_esignature_item, "layout/form_question_esignature_item_0");
        ArgUtils.putPair(R.layout.form_question_file_upload, layoutIds,
                "layout/form_question_file_upload_0", R.layout.form_question_multiple_option_item, "layout/form_question_multiple_option_item_0");
        ArgUtils.putPair(R.layout.form_question_multiple_select_item, layoutIds,
                "layout/form_question_multiple_select_item_0", R.layout.form_question_phone_item, "layout/form_question_phone_item_0");
        ArgUtils.putPair(R.layout.form_question_scale_option_item, layoutIds,
                "layout/form_question_scale_option_item_0", R.layout.form_question_single_option_item, "layout/form_question_single_option_item_0");
        ArgUtils.putPair(R.layout.form_question_single_select_item, layoutIds,
                "layout/form_question_single_select_item_0", R.layout.form_question_text_item, "layout/form_question_text_item_0");
        ArgUtils.putPair(R.layout.form_question_time_item, layoutIds,
                "layout/form_question_time_item_0", R.layout.form_section_element_item, "layout/form_section_element_item_0");
        ArgUtils.putPair(R.layout.form_v2_details_fragment, layoutIds,
                "layout/form_v2_details_fragment_0", R.layout.forms_attachment_list_item, "layout/forms_attachment_list_item_0");
        ArgUtils.putPair(R.layout.multiple_option_list_item, layoutIds,
                "layout/multiple_option_list_item_0", R.layout.multiple_selection_item, "layout/multiple_selection_item_0");
        ArgUtils.putPair(R.layout.single_option_list_item, layoutIds,
                "layout/single_option_list_item_0", R.layout.single_selection_item, "layout/single_selection_item_0");
    }
}
