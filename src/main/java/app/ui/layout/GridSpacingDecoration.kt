/*
 * Adds horizontal offsets between the items of a two-column grid, using 16dp of spacing when
 * spacingMode is 3 and 8dp otherwise.
 */
package app.ui.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.coroutines.dpToPx
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State

class GridSpacingDecoration(
    val spacingMode: Int,
) : ItemDecoration() {

    val spanCount: Int = 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: State,
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        val spacing = if (spacingMode == 3) 16.dpToPx() else 8.dpToPx()

        // With one or three items the first item gets no offsets
        if (parent.adapter?.itemCount == 1 ||
            parent.adapter?.itemCount == 3
        ) {
            if (position != 0) {
                outRect.left = if (position == 2) column * spacing / spanCount else 0
                outRect.right = if (position != 2) spacing - column * spacing / spanCount else 0
                outRect.top = 8.dpToPx()
            }
        } else {
            // With 8dp spacing, column 0 gets left 0 and right 4, and column 1 gets left 4 and
            // right 0. That leaves 8dp between the columns and nothing at the outer edges.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }
    }
}
