/*
 * Hides part of an audio row when run. Action 0 removes the timestamp (GONE); any other value
 * hides the options button but keeps its space.
 */
package app.chat.ui2

import android.view.View

class VisibilityRunnable(
    private val holder: AudioAttachmentViewHolder,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> holder.binding.timestamp.visibility = View.GONE
            else -> holder.binding.optionsButton.visibility = View.INVISIBLE
        }
    }
}
