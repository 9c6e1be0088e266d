/*
 * Fills a static table, once at class load, that maps seven layout key strings to the int ids
 * given beside them. This is done through three putPair calls of two keys each plus one direct
 * put.
 */
package app.documents.binding;

import bindingmaps.LayoutIdMaps;

import com.branelor.bralario.R;

import java.util.HashMap;

public abstract class DocumentsLayoutIdMap {
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(7);

    static {
        LayoutIdMaps.putPair(R.layout.document_details_fragment, layoutIdMap, "layout/document_details_fragment_0",
                R.layout.document_preview_fragment, "layout/document_preview_fragment_0");
        LayoutIdMaps.putPair(R.layout.documents_download_dialog_fragment, layoutIdMap, "layout/documents_download_dialog_fragment_0",
                R.layout.documents_file_item, "layout/documents_file_item_0");
        LayoutIdMaps.putPair(R.layout.documents_folder_item, layoutIdMap, "layout/documents_folder_item_0",
                R.layout.documents_fragment, "layout/documents_fragment_0");
        // The seventh key has no partner, so it goes in with a plain put.
        layoutIdMap.put("layout/documents_interaction_dialog_0", Integer.valueOf(R.layout.documents_interaction_dialog));
    }
}
