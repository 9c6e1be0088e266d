/*
 * A click listener that, whatever its kind value, asks its view holder to toggle the row's
 * expanded state.
 */
package app.classwork.ui

import android.view.View

class AssignmentClickListener(
    val holder: AssignmentViewHolder,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.updateExpandState()
            1 -> holder.updateExpandState()
            2 -> holder.updateExpandState()
            else -> holder.updateExpandState()
        }
    }
}
