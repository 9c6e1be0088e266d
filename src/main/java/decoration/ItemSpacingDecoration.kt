/*
 * Puts spacing pixels between RecyclerView rows, none after the last.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spacing] pixels below every row but the last.
 */
class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With 4 items last is 3: positions 0 to 2 get spacing; 3 and views lacking an adapter
        // position get 0.
        outRect.bottom = if (position != RecyclerView.NO_POSITION && position < last) spacing else 0
    }
}
