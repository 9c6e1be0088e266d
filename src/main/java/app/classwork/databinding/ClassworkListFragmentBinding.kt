package app.classwork.databinding

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.bralario.R

/**
 * The classwork list screen (layout classwork_list_fragment), with the view names the screen
 * uses: the pull-to-refresh layout and the class name header.
 */
class ClassworkListFragmentBinding(root: View) : ClassworkListBinding(
    root,
    root.findViewById(R.id.filter_chip),
    root.findViewById(R.id.empty_image),
    root.findViewById(R.id.tv_class_name),
    root.findViewById(R.id.layout_container),
    root.findViewById(R.id.recycler_view),
    root.findViewById(R.id.swipe_refresh),
    root.findViewById(R.id.tab_layout),
    root.findViewById(R.id.empty_title),
    root.findViewById(R.id.progress_view)
) {
    val swipeRefresh: SwipeRefreshLayout get() = refreshLayout

    val tvClassName: TextView get() = headerTitleView

    private var dirty = true

    init {
        setRootTag(root)
        // The layout's pull to refresh: the list loads again, refreshing until the load ends.
        refreshLayout.setOnRefreshListener { viewModel?.run { isRefreshing.value = true; pagerState.refresh() } }
    }

    override fun executeBindings() {
        dirty = false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }
}
