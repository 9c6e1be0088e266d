/*
 * Hides part of an image row when run. Action 0 makes both option buttons invisible, keeping their
 * space; any other value removes the timestamp from layout.
 */
package app.chat.ui2

import android.view.View

class ImageVisibilityRunnable(
    private val holder: ImageAttachmentViewHolder,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                holder.binding.optionsButton.visibility = View.INVISIBLE
                holder.binding.bOptionsSent.visibility = View.INVISIBLE
            }
            else -> holder.binding.timestamp.visibility = View.GONE
        }
    }
}
