/*
 * Resolves the documents screens' six layouts to their binding classes. A static block fills two
 * tables: layoutIdLookup maps each layout resource id to a local index from 1 to 6, and
 * layoutIdsByTag maps each root tag to its layout id. getDataBinder looks up the index, checks the
 * root view's tag, then builds the matching binding. getLayoutId runs the reverse lookup from a
 * tag. collectDependencies adds the library's base adapters mapper.
 */
package com.branelor.materials.documents.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the documents screens' layouts to their bindings.
 * Layout ids not listed here fall through to null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an id that was never put, which is how unknown layouts are
     * told apart from the indices 1 to 6.
     */
    private static final SparseIntArray layoutIdLookup = new SparseIntArray(6);
    private static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(6);

    static {
        // Both tables must list the same layouts, and each index needs a case in getDataBinder's
        // switch. Without that case, the view gets null.
        layoutIdLookup.put(R.layout.document_details_fragment, 1);
        layoutIdsByTag.put("layout/document_details_fragment_0", R.layout.document_details_fragment);
        layoutIdLookup.put(R.layout.document_preview_fragment, 2);
        layoutIdsByTag.put("layout/document_preview_fragment_0", R.layout.document_preview_fragment);
        layoutIdLookup.put(R.layout.documents_file_item, 3);
        layoutIdsByTag.put("layout/documents_file_item_0", R.layout.documents_file_item);
        layoutIdLookup.put(R.layout.documents_folder_item, 4);
        layoutIdsByTag.put("layout/documents_folder_item_0", R.layout.documents_folder_item);
        layoutIdLookup.put(R.layout.documents_fragment, 5);
        layoutIdsByTag.put("layout/documents_fragment_0", R.layout.documents_fragment);
        layoutIdLookup.put(R.layout.documents_interaction_dialog, 6);
        layoutIdsByTag.put("layout/documents_interaction_dialog_0", R.layout.documents_interaction_dialog);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for its one entry, the base adapters mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout reads as 0 here, so it returns null before the view's tag is read.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A known layout whose root carries no tag cannot be checked, so it throws.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only its own layout's tag. For example, documents_fragment's id gives
        // index 5, a root tagged layout/documents_fragment_0 then yields a
        // DocumentsFragmentBinding, and any other tag throws IllegalArgumentException.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/document_details_fragment_0".equals(tag)) {
                    return new databinding.DocumentDetailsBinding(view);
                }
                throw new IllegalArgumentException("The tag for document_details_fragment is invalid. Received: " + tag);
            case 2:
                if ("layout/document_preview_fragment_0".equals(tag)) {
                    return new documentbinding.DocumentPreviewBinding(view);
                }
                throw new IllegalArgumentException("The tag for document_preview_fragment is invalid. Received: " + tag);
            case 3:
                if ("layout/documents_file_item_0".equals(tag)) {
                    return new databinding.DocumentsFileItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for documents_file_item is invalid. Received: " + tag);
            case 4:
                if ("layout/documents_folder_item_0".equals(tag)) {
                    return new databinding.DocumentsFolderItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for documents_folder_item is invalid. Received: " + tag);
            case 5:
                if ("layout/documents_fragment_0".equals(tag)) {
                    return new com.branelor.materials.documents.ui.DocumentsFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for documents_fragment is invalid. Received: " + tag);
            case 6:
                if ("layout/documents_interaction_dialog_0".equals(tag)) {
                    return new databinding.DocumentsInteractionDialogBinding(view);
                }
                throw new IllegalArgumentException("The tag for documents_interaction_dialog is invalid. Received: " + tag);
        }
        // Reached only for an index that has no case above.
        return null;
    }

    /**
     * The form that takes several root views returns null for every layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value an unlisted tag gets.
        if (tag == null) {
            return 0;
        }
        Integer id = layoutIdsByTag.get(tag);
        return id == null ? 0 : id;
    }

    /**
     * No BR ids are mapped here, so every id converts to null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
