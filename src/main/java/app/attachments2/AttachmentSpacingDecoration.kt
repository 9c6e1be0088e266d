/*
 * Gives each attachment item in a RecyclerView SPACING (6 dp) on both sides, then drops the left
 * gap for items whose position is not zero, so neighbouring items are split by one SPACING and
 * only the first item keeps a left margin.
 */
package app.attachments2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.coroutines.DimensionUtils
import app.utils.StringUtils

class AttachmentSpacingDecoration : RecyclerView.ItemDecoration() {

    companion object {
        val SPACING = DimensionUtils.dp(6)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = SPACING
        outRect.right = SPACING

        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view being removed,
        // so it goes through StringUtils.nonNegative before the zero check.
        val position = StringUtils.nonNegative(parent.getChildAdapterPosition(view))

        if (position != 0) {
            outRect.left = 0
        } else {
            val adapter = parent.adapter
            if (adapter != null) {
                if (parent.getChildAdapterPosition(view) == adapter.itemCount) {
                    outRect.right = 0
                }
            }
        }
    }
}
