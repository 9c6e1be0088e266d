/*
 * Maps this module's ten layout resource ids to their generated binding classes for the
 * data-binding runtime. A resource id is first turned into a local index through layoutIdLookup; 0
 * means the layout belongs elsewhere and the result is null. For a known layout, the root view's
 * tag must read "layout/<name>_0" exactly, or the mapper throws instead of guessing. Only
 * branelor_switch is built from a View array, so it is the only layout the multi-view overload can
 * return. getLayoutId maps tag strings back to ids through LayoutBindingMap.layoutIdMap, and
 * collectDependencies adds only the base-adapters mapper.
 */
package com.branelor.core.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.blurkit.BlurLayout;
import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import bindings.ApptegySwitchBinding;
import bindings.DownloadProgressButtonBinding;
import bindings.FragmentAddDocumentDialogBinding;
import bindings.FragmentInsertLinkDialogBinding;
import bindings.FragmentInsertUrlDialogBinding;
import bindings.HaveQuestionViewBinding;
import bindings.InstructionsDialogBinding;
import bindings.ItemBreadCrumbBinding;
import bindings.ProgressIndicatorDialogBinding;
import bindings.WebviewFragmentBinding;

import app.core.coroutines.LayoutBindingMap;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the LAYOUT_* indexes; any id that was never put reads
     * back as 0.
     */
    public static final SparseIntArray layoutIdLookup;

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Only the base-adapters mapper is listed here, so bindings from other modules are not
        // reached through this mapper's dependencies.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // Ids from other modules read 0 from the lookup and skip to return null, without the tag
        // on their view being read.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // A known layout inflated without its binding tag is treated as a broken layout,
                // so this throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_APPTEGYSWITCH: {
                    // ApptegySwitchBinding has a View[] constructor, so a single root is wrapped
                    // in a one-element array here, just as the multi-view overload passes its
                    // array.
                    if ("layout/branelor_switch_0".equals(tag)) {
                        return new ApptegySwitchBinding(new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for branelor_switch is invalid. Received: " + tag);
                }
                case  LAYOUT_DOWNLOADPROGRESSBUTTON: {
                    // Example: R.layout.download_progress_button maps to 2; a root tagged
                    // "layout/download_progress_button_0" gives DownloadProgressButtonBinding, and
                    // any other tag throws with the received value.
                    if ("layout/download_progress_button_0".equals(tag)) {
                        return new DownloadProgressButtonBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for download_progress_button is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTADDDOCUMENTDIALOG: {
                    if ("layout/fragment_add_document_dialog_0".equals(tag)) {
                        return new FragmentAddDocumentDialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_document_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINSERTLINKDIALOG: {
                    // Every case below works the same way: an exact, case-sensitive match on the
                    // "_0" tag builds the binding, and any other tag throws
                    // IllegalArgumentException.
                    if ("layout/fragment_insert_link_dialog_0".equals(tag)) {
                        return new FragmentInsertLinkDialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_insert_link_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINSERTURLDIALOG: {
                    if ("layout/fragment_insert_url_dialog_0".equals(tag)) {
                        return new FragmentInsertUrlDialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_insert_url_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_HAVEQUESTIONVIEW: {
                    if ("layout/have_question_view_0".equals(tag)) {
                        return new HaveQuestionViewBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for have_question_view is invalid. Received: " + tag);
                }
                case  LAYOUT_INSTRUCTIONSDIALOG: {
                    if ("layout/instructions_dialog_0".equals(tag)) {
                        return new InstructionsDialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for instructions_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBREADCRUMB: {
                    if ("layout/item_bread_crumb_0".equals(tag)) {
                        return new ItemBreadCrumbBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_bread_crumb is invalid. Received: " + tag);
                }
                case  LAYOUT_PROGRESSINDICATORDIALOG: {
                    if ("layout/progress_indicator_dialog_0".equals(tag)) {
                        return new ProgressIndicatorDialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for progress_indicator_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_WEBVIEWFRAGMENT: {
                    if ("layout/webview_fragment_0".equals(tag)) {
                        return new WebviewFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for webview_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids not in layoutIdLookup, since every known index either returns a
        // binding or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before the lookup, so views[0] below always exists.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; the remaining views are handed to the binding
            // without inspection.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only branelor_switch is accepted as a multi-root layout. Any other known id passes
            // the tag check and then returns null.
            switch (localizedLayoutId) {
                case  LAYOUT_APPTEGYSWITCH: {
                    // The whole views array goes to the binding, so multi-root inflation of
                    // branelor_switch keeps every root.
                    if ("layout/branelor_switch_0".equals(tag)) {
                        return new ApptegySwitchBinding(views);
                    }
                    throw new IllegalArgumentException("The tag for branelor_switch is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }
    @Override
    public final int getLayoutId(String tag) {
        // A null tag and an unregistered tag both give 0, which callers get back for any unknown
        // layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = (Integer) LayoutBindingMap.layoutIdMap.get(tag);
        // The map value is unboxed here; a missing entry is caught by the null check first, so no
        // NullPointerException arises.
        return tmpVal == null ? 0 : tmpVal;
    }

    // This module's layouts bind no variables, so it names no BR ids.
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Indexes start at 1 because SparseIntArray.get reports a missing key as 0, which
     * getDataBinder reads as "not this module".
     */
    private static final int LAYOUT_APPTEGYSWITCH = 1;
    private static final int LAYOUT_DOWNLOADPROGRESSBUTTON = 2;
    private static final int LAYOUT_FRAGMENTADDDOCUMENTDIALOG = 3;
    private static final int LAYOUT_FRAGMENTINSERTLINKDIALOG = 4;
    private static final int LAYOUT_FRAGMENTINSERTURLDIALOG = 5;
    private static final int LAYOUT_HAVEQUESTIONVIEW = 6;
    private static final int LAYOUT_INSTRUCTIONSDIALOG = 7;
    private static final int LAYOUT_ITEMBREADCRUMB = 8;
    private static final int LAYOUT_PROGRESSINDICATORDIALOG = 9;
    private static final int LAYOUT_WEBVIEWFRAGMENT = 10;

    static {
        // Capacity 10 matches the ten put calls below, so the array never has to grow.
        layoutIdLookup = new SparseIntArray(10);
        layoutIdLookup.put(R.layout.branelor_switch, LAYOUT_APPTEGYSWITCH);
        layoutIdLookup.put(R.layout.download_progress_button, LAYOUT_DOWNLOADPROGRESSBUTTON);
        layoutIdLookup.put(R.layout.fragment_add_document_dialog, LAYOUT_FRAGMENTADDDOCUMENTDIALOG);
        layoutIdLookup.put(R.layout.fragment_insert_link_dialog, LAYOUT_FRAGMENTINSERTLINKDIALOG);
        layoutIdLookup.put(R.layout.fragment_insert_url_dialog, LAYOUT_FRAGMENTINSERTURLDIALOG);
        layoutIdLookup.put(R.layout.have_question_view, LAYOUT_HAVEQUESTIONVIEW);
        layoutIdLookup.put(R.layout.instructions_dialog, LAYOUT_INSTRUCTIONSDIALOG);
        layoutIdLookup.put(R.layout.item_bread_crumb, LAYOUT_ITEMBREADCRUMB);
        layoutIdLookup.put(R.layout.progress_indicator_dialog, LAYOUT_PROGRESSINDICATORDIALOG);
        layoutIdLookup.put(R.layout.webview_fragment, LAYOUT_WEBVIEWFRAGMENT);
    }
}
