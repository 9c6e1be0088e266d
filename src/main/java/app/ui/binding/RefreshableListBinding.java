package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.bralario.R;

/**
 * Binds student_overview_fragment: the student's card (photo, name as title, points as subtitle)
 * and the list inside its swipe-refresh container. The layout has no content or empty layout and
 * no progress, so those fields stay null. Without expressions, a bind does nothing.
 */
public final class RefreshableListBinding extends RefreshableListBindingBase {

    public RefreshableListBinding(View root) {
        super(root, null, null, (CardView) root.findViewById(R.id.cardView), (ImageView) root.findViewById(R.id.imageView),
                (RecyclerView) root.findViewById(R.id.recyclerView), (SwipeRefreshLayout) root.findViewById(R.id.refreshLayout),
                (AppCompatTextView) root.findViewById(R.id.titleText), (AppCompatTextView) root.findViewById(R.id.subtitleText), null);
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
