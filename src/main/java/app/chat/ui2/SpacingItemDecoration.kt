package app.chat.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ViewUtils
import k4.f1_2
import k4.t1_2

class SpacingItemDecoration : f1_2() {

    override fun a(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: t1_2
    ) {
        // Start with 6dp on both sides; the checks below zero the top or the bottom, never both.
        outRect.top = spacing
        outRect.bottom = spacing

        val position = RecyclerView.K(view)
        if (lu.a_2.X(position) == 0) {
            outRect.top = 0
        } else {
            val adapter = parent.adapter
            if (adapter != null && RecyclerView.K(view) == adapter.a()) {
                outRect.bottom = 0
            }
        }
    }

    companion object {
        /**
         * Converted from dp once, when the companion object is initialised.
         */
        private val spacing: Int = ViewUtils.dpToPx(6)
    }
}
