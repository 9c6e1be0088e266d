/*
 * Keeps one BreadCrumbView, set once in the constructor and exposed as a final public field.
 */
package breadcrumbs;

import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbView;

public final class BreadCrumbHolder {
    public final BreadCrumbView breadCrumbView;

    public BreadCrumbHolder(BreadCrumbView breadCrumbView) {
        this.breadCrumbView = breadCrumbView;
    }
}
