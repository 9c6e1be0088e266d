/*
 * A BreadcrumbCallback that holds one DocumentsFragment, a reference set once by the constructor
 * and never changed.
 */
package app.documents.binding;

import breadcrumbs.BreadcrumbCallback;

import com.branelor.materials.documents.ui.DocumentsFragment;

public final class DocumentsFragmentCallback implements BreadcrumbCallback {
    public final DocumentsFragment fragment;

    public DocumentsFragmentCallback(DocumentsFragment fragment) {
        this.fragment = fragment;
    }
}
