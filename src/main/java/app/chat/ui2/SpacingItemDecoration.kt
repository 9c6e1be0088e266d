/*
 * Puts 6 dp of space above and below each RecyclerView item, except the top of the first item and
 * the bottom of the last. Adjacent items are therefore 12 dp apart, and the list edges get no
 * extra space.
 */
package app.chat.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ViewUtils
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State

class SpacingItemDecoration : ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: State
    ) {
        outRect.top = spacing
        outRect.bottom = spacing

        val position = parent.getChildAdapterPosition(view)
        // With a single item, position 0 takes this branch, so that one item keeps its bottom
        // space.
        if (position == 0) {
            outRect.top = 0
        } else {
            val adapter = parent.adapter
            if (adapter != null && parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                outRect.bottom = 0
            }
        }
    }

    companion object {
        /**
         * Converted to pixels once, when the companion object is first used, and shared by every
         * instance.
         */
        private val spacing: Int = ViewUtils.dpToPx(6)
    }
}
