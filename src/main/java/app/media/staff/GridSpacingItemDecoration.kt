/*
 * Spaces the cells of a two-column grid by 16dp, working out each cell's offsets from its adapter
 * position.
 */
package app.media.staff

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.coroutines.dp

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

    private val spanCount = 2
    private val spacing = 16.dp
    private val includeEdge = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // Splits the gap between neighbouring cells and leaves none at the outer edges. With
            // spacing s, column 0 gets left 0 and right s/2, and column 1 gets left s/2 and right
            // 0. The first row gets no top offset.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
