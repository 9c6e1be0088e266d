package app.ui.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.coroutines.dpToPx
import k4.f1_2
import k4.t1_2

class GridSpacingDecoration(
    val spacingMode: Int,
) : f1_2() {

    val spanCount: Int = 2

    override fun a(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: t1_2,
    ) {
        // The lookup falls back to -1 when it yields null, which makes column -1 rather than a
        // real column.
        val position: Int = RecyclerView.M(view)?.e() ?: -1
        val column = position % spanCount
        val spacing = if (spacingMode == 3) 16.dpToPx() else 8.dpToPx()

        // With one or three items the first item gets no offsets
        if (parent.adapter?.a() == 1 ||
            parent.adapter?.a() == 3
        ) {
            if (position != 0) {
                outRect.left = if (position == 2) column * spacing / spanCount else 0
                outRect.right = if (position != 2) spacing - column * spacing / spanCount else 0
                outRect.top = 8.dpToPx()
            }
        } else {
            // Spacing is split between neighbours. With spacing 16 and two spans, column 0 gets
            // left 0 and right 8, and column 1 gets left 8 and right 0.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }
    }
}
