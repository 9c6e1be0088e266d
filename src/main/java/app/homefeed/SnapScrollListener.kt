/*
 * Keeps the fragment's tab selection in step with the item that a SnapHelper has snapped the list
 * to. Both scroll callbacks can lead to updateSelectedTab, chosen by behavior. Because behavior is
 * fixed to NOTIFY_ON_SCROLL, only onScrolled triggers it. snappedPosition holds the last position
 * seen, so a tab is selected only when that position changes.
 */
package app.homefeed

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.branelor.media.home.ui.HomeFragment
import app.homefeed.LoadIncentivesBlock

class SnapScrollListener(private val snapHelper: SnapHelper, private val fragment: HomeFragment?) : RecyclerView.OnScrollListener() {

    private var snappedPosition = -1
    private val behavior = LoadIncentivesBlock.NOTIFY_ON_SCROLL

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == LoadIncentivesBlock.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateSelectedTab(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == LoadIncentivesBlock.NOTIFY_ON_SCROLL) {
            updateSelectedTab(recyclerView)
        }
    }

    private fun updateSelectedTab(view: RecyclerView) {
        val layoutManager = view.layoutManager
        // With no layout manager or no snapped view this gives -1, and getTabAt(-1) returns null,
        // so no tab is selected. The -1 is still stored.
        val currentPosition = layoutManager?.let { manager ->
            snapHelper.findSnapView(manager)?.let(manager::getPosition)
        } ?: -1
        if (snappedPosition != currentPosition) {
            if (fragment != null) {
                val tabLayout = fragment.binding.tabLayout
                tabLayout.getTabAt(currentPosition)?.select()
            }
            snappedPosition = currentPosition
        }
    }
}
