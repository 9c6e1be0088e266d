package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.bralario.R;

/**
 * Binds student_overview_fragment: the list inside its swipe-refresh container. The layout has no
 * card, titles, empty layout or progress, so those fields stay null. Without expressions, a bind
 * does nothing.
 */
public final class RefreshableListBinding extends RefreshableListBindingBase {

    public RefreshableListBinding(View root) {
        super(root, null, null, null, null, (RecyclerView) root.findViewById(R.id.recyclerView),
                (SwipeRefreshLayout) root.findViewById(R.id.refreshLayout), null, null, null);
        setRootTag(root);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
