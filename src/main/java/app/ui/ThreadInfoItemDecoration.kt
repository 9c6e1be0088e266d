/*
 * Adds spacing between RecyclerView rows, converting dp to pixels for each row.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spacingDp] dp of space below every row but the last.
 */
class ThreadInfoItemDecoration(private val spacingDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, last is -1, so no row gets an offset.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < last) {
            // The pixel size is truncated: 5 dp at density 2.625 gives 13 px.
            outRect.bottom = (spacingDp * view.resources.displayMetrics.density).toInt()
        }
    }
}
