/*
 * Binds the home screen's root view. Each child view is found by id once, at construction, and
 * handed to the base binding. With no variables or expressions, every binding hook does nothing or
 * reports false.
 */
package app.news.databinding;

import android.view.View;

import com.branelor.bralario.R;

/**
 * The home screen's views, found by their ids in home_fragment. The layout binds no expressions,
 * so there is nothing to execute.
 */
public final class MediaHomeFragmentBindingImpl extends MediaHomeFragmentBinding {

    public MediaHomeFragmentBindingImpl(View view) {
        // The ids follow the order of the base constructor's parameters; a view absent from the
        // layout arrives as null.
        super(view, view.findViewById(R.id.content_layout), view.findViewById(R.id.header_layout), view.findViewById(R.id.toolbar_layout), view.findViewById(R.id.empty_layout), view.findViewById(R.id.footer_layout), view.findViewById(R.id.avatar_view), view.findViewById(R.id.permission_view), view.findViewById(R.id.secondary_permission_view), view.findViewById(R.id.list_view), view.findViewById(R.id.secondary_list_view), view.findViewById(R.id.refresh_layout), view.findViewById(R.id.tab_layout), view.findViewById(R.id.toolbar), view.findViewById(R.id.title_view), view.findViewById(R.id.subtitle_view), view.findViewById(R.id.date_view), view.findViewById(R.id.status_view), view.findViewById(R.id.count_view));
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
